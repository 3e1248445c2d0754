package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtil {
  // Runs at once on the handler's own thread, else posts to it.
  public static void postOrRun(final Handler handler, final Runnable runnable) {
    if (handler.getLooper() == Looper.myLooper()) {
      runnable.run();
    } else {
      handler.post(runnable);
    }
  }
}
