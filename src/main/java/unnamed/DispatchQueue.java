/*
 * Names the queue a module function runs on: the default one or the main one.
 */
package unnamed;

public enum DispatchQueue {
  DEFAULT,
  MAIN
}
