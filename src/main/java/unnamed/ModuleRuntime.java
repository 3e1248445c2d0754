package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ModuleRuntime {
  // Each launch gets a background thread of its own.
  public final TaskScope defaultScope = work -> new Thread(work).start();
  public final TaskScope mainScope = new Handler(Looper.getMainLooper())::post;
}
