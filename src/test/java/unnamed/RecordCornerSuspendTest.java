/*
 * Three independent checks: the indexed property accessor of the audio recording result, the
 * corner path built by BottomSheetArcBehavior, and a SuspendCallContinuation that re-enters its
 * ContinuationHost when resumed. Each test builds its own objects, and no state is shared between
 * them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import expo.modules.audio.AudioStreamEncoding;
import expo.modules.audio.AudioStreamFileRecordingResult;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordCornerSuspendTest {
  @Test
  public void readsAndWritesEveryPropertyByIndex() throws Exception {
    final AudioStreamFileRecordingResult record = new AudioStreamFileRecordingResult();
    // Each value sits at its property's index, so values[i] belongs to names[i]. The boxed types
    // matter: 1.5 is a Double, 4096L a Long, and 44100 and 2 are Integers.
    final Object[] values = { new URL("file:/a.wav"), 1.5, 4096L, 44100, 2, AudioStreamEncoding.PCM_FLOAT };
    final String[] names = { "uri", "duration", "size", "sampleRate", "channels", "encoding" };
    // Each descriptor is checked against the expected name at its index and then used to write
    // that index's value. A descriptor index outside 0 to 5 would throw
    // ArrayIndexOutOfBoundsException here.
    for (final PropertyDescriptor property : AudioStreamFileRecordingResultMeta.descriptor.properties) {
      assertEquals(names[property.index], property.name);
      property.accessor.__pika$PropertySet(record, property.index, values[property.index]);
    }
    // Reading back through the record's own getters shows the accessor wrote the real fields.
    assertEquals(44100, record.getSampleRate());
    assertEquals(4096L, record.getSize());
    for (final PropertyDescriptor property : AudioStreamFileRecordingResultMeta.descriptor.properties) {
      // Each value read back must equal the one written, boxed type included. For example, a Long
      // 4096 returned for size does not equal an Integer 4096.
      assertEquals(values[property.index], property.accessor.__pika$PropertyGet(record, property.index));
    }
  }

  @Test
  public void unknownIndexIsDroppedAndNullOnlyFitsTheUri() {
    // Only the first descriptor's accessor is used, for every index, so the test expects one
    // accessor to serve all six properties.
    final PropertyAccessor accessor = AudioStreamFileRecordingResultMeta.descriptor.properties[0].accessor;
    final AudioStreamFileRecordingResult record = new AudioStreamFileRecordingResult();
    // Index 6 is one past the six properties. The set is expected to do nothing and not throw, and
    // the get below returns null.
    accessor.__pika$PropertySet(record, 6, 3);
    assertNull(accessor.__pika$PropertyGet(record, 6));
    // Uri is a reference field, so null is stored and read back as null.
    accessor.__pika$PropertySet(record, 0, null);
    assertNull(accessor.__pika$PropertyGet(record, 0));
    // Index 4 is channels, an int, and the test expects a NullPointerException because null cannot
    // become an int.
    assertThrows(NullPointerException.class, () -> accessor.__pika$PropertySet(record, 4, null));
    // A null record fails even for a valid index.
    assertThrows(NullPointerException.class, () -> accessor.__pika$PropertyGet(null, 1));
  }

  @Test
  public void cutsTheCornerAtHeightTimesRoundness() {
    final EdgePath path = new EdgePath();
    // The two numbers multiply to 10 (0.25 × 40). The path is expected to start at y = 10 and end
    // at (10, 0).
    new BottomSheetArcBehavior().getCornerPath(path, 0.25f, 40f);
    assertEquals(10f, path.startY, 1e-5f);
    assertEquals(10f, path.x, 1e-5f);
    assertEquals(0f, path.y, 1e-5f);
  }

  @Test
  public void resumedContinuationReentersTheHostAndCompletes() {
    final Object[] completed = new Object[1];
    // The completion records whatever result reaches it, so the test can see what the host finally
    // returned.
    final ContinuationBase completion = new ContinuationBase(null) {
      @Override
      public Object invokeSuspend(final Object result) {
        completed[0] = result;
        return result;
      }
    };
    // The host reports SUSPENDED until the continuation's label is negative. After that it returns
    // "got " plus the stored result.
    final ContinuationHost host = (argument, continuation) -> {
      final SuspendCallContinuation call = (SuspendCallContinuation) continuation;
      return call.label < 0 ? "got " + call.result : SuspendResult.SUSPENDED;
    };
    final SuspendCallContinuation continuation = new SuspendCallContinuation(host, completion);
    // For "got 7" to reach the completion, resumeWith must store 7 and make the label negative
    // before it calls the host again.
    continuation.resumeWith(7);
    assertEquals(7, continuation.result);
    assertTrue(continuation.label < 0);
    assertEquals("got 7", completed[0]);
  }
}
