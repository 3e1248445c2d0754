/*
 * Runs the wrapped runnable; TaskRunnable's default case runs one before completing its future.
 */
package unnamed;

public final class SessionTask implements Runnable {
  public final Runnable runnable;

  public SessionTask(final SessionImpl session, final ClientInfo client, final Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void run() {
    runnable.run();
  }
}
