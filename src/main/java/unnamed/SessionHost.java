/*
 * Holds the callback a session reports custom commands to.
 */
package unnamed;

public final class SessionHost {
  public final SessionCallback callback;

  public SessionHost(final SessionCallback callback) {
    this.callback = callback;
  }
}
