/*
 * Writes a message as an Android warning log under a fixed tag.
 */
package unnamed;

import android.util.Log;

public final class Logger {
  public static void report(final String message) {
    Log.w("unnamed", message);
  }
}
