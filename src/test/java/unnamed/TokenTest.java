/*
 * Tests publishToken through a TaskDispatcher that wraps a FirebaseMessaging stub. Each publish
 * checks the returned result, then reads the JSON that was saved in shared preferences under the
 * key from TokenStore.createKey. The tests also check which publishes send a NEW_TOKEN broadcast.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
  /**
   * Robolectric's application. shadowOf(app) records every broadcast sent through it.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  private String publish(final AppInstance instance, final StoredToken previous, final String token) throws Exception {
    final FirebaseMessaging messaging = new FirebaseMessaging(instance, app);
    assertEquals(token, new TaskDispatcher(0, messaging, previous, "sender").publishToken(token).result);
    // The stub's getSubtype returns "" for "[DEFAULT]" and the app name otherwise, so the key
    // changes with the publishing app.
    final String key = TokenStore.createKey(messaging.getSubtype(), "sender");
    // getStore opens the same preferences file on every call, so this reads back what publishToken
    // saved.
    return new JSONObject(FirebaseMessaging.getStore(app).preferences.getString(key, null)).getString("token");
  }

  @Test
  public void storesEachNewTokenAndTellsTheApp() throws Exception {
    final AppInstance instance = new AppInstance("[DEFAULT]");
    // Both the first publish (with no previous token) and the change from "first" to "second" send
    // a broadcast, which makes the two counted below.
    assertEquals("first", publish(instance, null, "first"));
    assertEquals("second", publish(instance, new StoredToken("first", "1", 0), "second"));
    final List<Intent> sent = shadowOf(app).getBroadcastIntents();
    assertEquals(2, sent.size());
    assertEquals("com.google.firebase.messaging.NEW_TOKEN", sent.get(1).getAction());
    assertEquals("second", sent.get(1).getStringExtra("token"));
  }

  @Test
  public void sameTokenOrOtherAppStoresWithoutBroadcast() throws Exception {
    // Publishing the token that is already stored sends no broadcast. Neither does a publish for a
    // non-default app, even with no previous token, so the count stays 0.
    assertEquals("same", publish(new AppInstance("[DEFAULT]"), new StoredToken("same", "1", 0), "same"));
    assertEquals("other", publish(new AppInstance("other"), null, "other"));
    assertEquals(0, shadowOf(app).getBroadcastIntents().size());
    final AppInstance deleted = new AppInstance("[DEFAULT]");
    deleted.delete();
    // After its app instance is deleted, publish is expected to fail with IllegalStateException.
    assertThrows(IllegalStateException.class, () -> publish(deleted, null, "late"));
  }
}
