/*
 * Keeps tokens in shared preferences under keys built from a subtype and an entity, e.g. a and b
 * give a|T|b.
 */
package unnamed;

import android.content.SharedPreferences;

public final class TokenStore {
  public final SharedPreferences preferences;

  public TokenStore(final SharedPreferences preferences) {
    this.preferences = preferences;
  }

  public static String createKey(final String subtype, final String entity) {
    return subtype + "|T|" + entity;
  }
}
