/*
 * Tests how TaskDispatcher behaves for each set of constructor arguments it is given. The cases
 * are passing a load event to a listener, building track entries, running session commands on a
 * handler thread, delivering a custom command and calling a reflected method. The callbacks append
 * what they receive to the seen list, which the assertions then compare.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionCallbacksTest {
  /**
   * JUnit 4 makes a new instance for each test method, so this list starts empty in every test.
   */
  private final List<Object> seen = new ArrayList<>();

  @Test
  public void loadEventReachesTheListener() {
    final LoadInfo load = new LoadInfo();
    final MediaLoadInfo media = new MediaLoadInfo();
    // The listener is expected to get the dispatcher's source string followed by the two info
    // objects, in that order.
    new TaskDispatcher(new LoadEventDispatcher("source"), load, media, 0).accept((LoadListener) (source, l, m) -> seen.add(List.of(source, l, m)));
    assertEquals(List.of(List.of("source", load, media)), seen);
  }

  @Test
  public void makesOneTrackEntryPerFormat() {
    // One entry is built for each of the FormatGroup's three formats.
    final List<Object> entries = new TaskDispatcher(0, new SelectorConfig(), "event", "bucket").createBatch(2, new FormatGroup(3), new int[] { 4, 0, 3 });
    assertEquals(3, entries.size());
    final TrackEntry last = (TrackEntry) entries.get(2);
    assertEquals(2, last.trackIndex);
    // The last of the three entries holds 3, the array's third value, as its support.
    assertEquals(3, last.support);
    assertEquals(2, last.rendererIndex);
    // The returned list is expected to be unmodifiable.
    assertThrows(UnsupportedOperationException.class, () -> entries.add(last));
  }

  // The session's handler runs on a paused looper of its own, so the future waits for it.
  private void runOnSession(final int kind, final Object request, final Object input) {
    final HandlerThread thread = new HandlerThread("session");
    thread.start();
    // While the looper is paused, posted messages wait in its queue instead of running.
    shadowOf(thread.getLooper()).pause();
    final SessionImpl session = new SessionImpl(new Handler(thread.getLooper()));
    final ListenableResult future = new TaskDispatcher(session, new ClientInfo(), request, kind).apply(input);
    // Nothing has run yet: the future is pending and seen is empty, which shows the work was
    // posted rather than run inline.
    assertFalse(future.isDone());
    assertTrue(seen.isEmpty());
    // idle() runs the queued work. If the future were still not done, getNow(null) would give null
    // and reading code would throw.
    shadowOf(thread.getLooper()).idle();
    assertEquals(0, ((CommandResult) future.getNow(null)).code);
  }

  @Test
  public void controllerCommandRunsOnTheSessionThread() {
    final List<String> items = List.of("a", "b");
    // Kind 0 with a ControllerRequest. The callback gets the client and the list and records only
    // the list.
    runOnSession(0, (ControllerRequest) (client, list) -> seen.add(list), items);
    assertEquals(List.of(items), seen);
  }

  @Test
  public void playerCommandRunsOnTheSessionThread() {
    final SessionResult result = new SessionResult();
    // Kind 6 with a PlayerRequest, which records the SessionResult it is given.
    runOnSession(6, (PlayerRequest) seen::add, result);
    assertEquals(List.of(result), seen);
  }

  @Test
  public void customCommandReachesTheCallback() {
    final ClientInfo client = new ClientInfo();
    final CustomCommand command = new CustomCommand();
    final Bundle extras = new Bundle();
    // deliver(client) is expected to call the host's callback with that client plus the command
    // and extras given to the dispatcher.
    new TaskDispatcher(new SessionHost((c, cmd, e) -> seen.add(List.of(c, cmd, e))), command, extras, 0).deliver(client);
    assertEquals(List.of(List.of(client, command, extras)), seen);
  }

  @Test
  public void reflectedMethodGetsTheClass() throws Exception {
    // The receiver is null because valueOf is static. String.valueOf(Integer.class) gives the
    // Class's toString, "class java.lang.Integer".
    final Object result = new TaskDispatcher(String.class.getMethod("valueOf", Object.class), null, Integer.class, 0).invokeReflected();
    assertEquals("class java.lang.Integer", result);
  }
}
