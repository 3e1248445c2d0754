package unnamed;

import android.os.Handler;

public final class SessionImpl {
  // The handler of the session's own thread.
  public final Handler handler;

  public SessionImpl(final Handler handler) {
    this.handler = handler;
  }
}
