/*
 * Reports a failed null check by logging its message as a warning.
 */
package unnamed;

public final class Checks {
  public static void reportNull(final String message) {
    Logger.report(message);
  }
}
