/*
 * A step that turns a value into a completed ResultTask.
 */
package unnamed;

public interface SuccessStep {
  ResultTask publishToken(Object obj);
}
