/*
 * The single marker a suspending call returns to say its result comes later.
 */
package unnamed;

public enum SuspendResult {
  SUSPENDED
}
