/*
 * Holds a token string and serializes a token with its app version and timestamp as JSON text.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class StoredToken {
  public final String token;

  public StoredToken(final String token, final String appVersion, final long timestamp) {
    this.token = token;
  }

  /**
   * Builds one JSON object with the three fields, returning null if JSONObject throws a
   * JSONException.
   */
  public static String encode(final long timestamp, final String token, final String appVersion) {
    try {
      return new JSONObject().put("token", token).put("appVersion", appVersion).put("timestamp", timestamp).toString();
    } catch (JSONException e) {
      return null;
    }
  }
}
