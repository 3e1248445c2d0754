/*
 * Makes log tags, which are the name as given, and logs a String.format result at debug level.
 */
package unnamed;

import android.util.Log;

public final class Logging {
  public static String createTag(final String name) {
    return name;
  }

  public static void logFormatted(final String tag, final String format, final Object arg) {
    Log.d(createTag(tag), String.format(format, arg));
  }
}
