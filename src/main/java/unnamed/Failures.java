/*
 * Throws an IllegalStateException for a value that no branch handled.
 */
package unnamed;

public final class Failures {
  public static void noWhenBranch() {
    throw new IllegalStateException("No branch matched the value");
  }
}
