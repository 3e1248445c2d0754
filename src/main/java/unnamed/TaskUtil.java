/*
 * Wraps a result in an already completed ResultTask.
 */
package unnamed;

public final class TaskUtil {
  public static ResultTask forResult(final Object result) {
    return new ResultTask(result);
  }
}
