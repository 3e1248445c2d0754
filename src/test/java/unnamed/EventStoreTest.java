/*
 * Checks the event store on an in-memory database under Robolectric: storing events writes
 * context, event, payload-chunk and metadata rows and schedules delivery, stored rows read back
 * whole, dropped counts become client metrics, and a full store drops events as CACHE_FULL. The
 * one-element clock array lets a test move time, and the scheduled list records each context
 * handed to the work scheduler.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
  /**
   * Clock value read by the store's clock lambda; it starts at 1000, which the first database open
   * writes as the metrics window start.
   */
  private final long[] now = { 1000 };
  /**
   * Each context the work scheduler is asked to deliver, in order.
   */
  private final List<DeliveryContext> scheduled = new ArrayList<>();
  /**
   * Every stored event uses this one context, so a single context row is expected.
   */
  private final DeliveryContext context = new DeliveryContext("cct", new byte[] { 1, 2 }, EventPriority.HIGHEST);

  private EventStore store(final long maxStorageBytes) {
    // A null name keeps the database in memory, the 4-byte blob limit forces chunking, and the
    // label supplier gives label, which the metrics test expects back.
    return new EventStore(RuntimeEnvironment.getApplication(), null, new StoreConfig(maxStorageBytes, 4), () -> now[0], () -> "label");
  }

  // Stores a short event with a code and a 10-byte one without, which the 4-byte blob limit splits in three.
  private void storeTwo(final EventStore store) {
    // The scheduler only records the context it is given.
    final EventScheduler scheduler = new EventScheduler(store, (c, attempt, force) -> scheduled.add(c));
    for (final String payload : new String[] { "hi", "0123456789" }) {
      final EventBuilder builder = new EventBuilder(0);
      // Transport names come out as t2 and t10.
      builder.transportName = "t" + payload.length();
      builder.timestampMs = 5;
      builder.uptimeMs = 6;
      builder.payload = new EncodedPayload(new PayloadEncoding("json"), payload.getBytes());
      // Only the 2-byte event gets code 7; the 10-byte one has none, which the load test checks as
      // null.
      builder.code = payload.length() == 2 ? 7 : null;
      // One metadata entry per event, hence two event_metadata rows.
      builder.metadata = Map.of("k", payload);
      // Stores the event for the shared context; the tests expect one scheduled delivery per call.
      new TaskDispatcher(scheduler, context, builder.build(), 0).storeEvent();
    }
  }

  private static long count(final EventStore store, final String table) {
    // Row count of a table, read through the same database the store uses.
    return DatabaseUtils.queryNumEntries(store.getDatabase(), table);
  }

  private static ClientMetrics metrics(final EventStore store) {
    final Cursor cursor = store.getDatabase().rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null);
    // Feeds the dropped-count rows and a fresh builder to the dispatcher, which the tests expect
    // to return the finished ClientMetrics.
    return (ClientMetrics) new TaskDispatcher(store, new HashMap<>(), new MetricsBuilder(), 0).transform(cursor);
  }

  @Test
  public void storesEventsAndSchedulesDelivery() {
    // 1 << 20 is 1048576 bytes, far above the test payloads, so nothing is dropped.
    final EventStore store = store(1 << 20);
    storeTwo(store);
    // One schedule per stored event, both for the same context.
    assertEquals(List.of(context, context), scheduled);
    assertEquals(1, count(store, "transport_contexts"));
    assertEquals(2, count(store, "events"));
    // Three payload rows are the 4, 4 and 2 byte chunks of the 10-byte payload; the 2-byte payload
    // fits the limit and adds none.
    assertEquals(3, count(store, "event_payloads"));
    assertEquals(2, count(store, "event_metadata"));
  }

  @Test
  public void loadsStoredEventsWhole() {
    final EventStore store = store(1 << 20);
    storeTwo(store);
    final ArrayList<PersistedEvent> events = new ArrayList<>();
    // Reads both event rows back, oldest first by _id, into events for the shared context.
    new TaskDispatcher(store, events, context, 11).transform(store.getDatabase().rawQuery(
        "SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, inline FROM events ORDER BY _id", null));
    assertEquals(2, events.size());
    assertEquals("t2", events.get(0).event.transportName);
    assertEquals(7, (int) events.get(0).event.code);
    assertArrayEquals("hi".getBytes(), events.get(0).event.payload.bytes);
    // The 10-byte payload comes back whole although it was stored in three chunks.
    assertArrayEquals("0123456789".getBytes(), events.get(1).event.payload.bytes);
    assertEquals("json", events.get(1).event.payload.encoding.name);
    assertNull(events.get(1).event.code);
  }

  @Test
  public void buildsClientMetricsFromDroppedCounts() {
    final EventStore store = store(1 << 20);
    store.recordDroppedEvent(2, DropReason.MESSAGE_TOO_OLD, "a");
    // The second drop for a with MESSAGE_TOO_OLD adds to the first through the upsert, giving 5.
    store.recordDroppedEvent(3, DropReason.MESSAGE_TOO_OLD, "a");
    store.recordDroppedEvent(1, DropReason.SERVER_ERROR, "b");
    // Moved after the database was created, so the window runs from the creation time 1000 to
    // 4000.
    now[0] = 4000;
    final ClientMetrics metrics = metrics(store);
    assertEquals(2, metrics.sourceMetrics.size());
    for (final SourceMetrics source : metrics.sourceMetrics) {
      final DroppedCount dropped = source.counts.get(0);
      assertEquals(source.logSource.equals("a") ? 5 : 1, dropped.count);
      assertEquals(source.logSource.equals("a") ? DropReason.MESSAGE_TOO_OLD : DropReason.SERVER_ERROR, dropped.reason);
    }
    assertEquals(1000, metrics.window.start);
    assertEquals(4000, metrics.window.end);
    // Expects the default config's maximum of 10485760 bytes.
    assertEquals(StoreConfig.DEFAULT.maxStorageBytes, metrics.storageMetrics.info.maxBytes);
    assertEquals("label", metrics.label);
  }

  @Test
  public void fullStoreCountsCacheFullAndUnknownReasonsReadAsUnknown() {
    // With a 1-byte storage limit the test expects no event rows, yet still two scheduled
    // deliveries.
    final EventStore store = store(1);
    storeTwo(store);
    assertEquals(0, count(store, "events"));
    assertEquals(2, scheduled.size());
    // Reason 99 lies past the last DropReason ordinal, 6.
    store.getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?)", new Object[] { "odd", 99, 4 });
    final Map<String, DroppedCount> bySource = new HashMap<>();
    for (final SourceMetrics source : metrics(store).sourceMetrics) {
      bySource.put(source.logSource, source.counts.get(0));
    }
    // The dropped 2-byte event is counted under its transport name t2 as CACHE_FULL.
    assertEquals(DropReason.CACHE_FULL, bySource.get("t2").reason);
    // An out-of-range reason code reads back as REASON_UNKNOWN with its count of 4 kept.
    assertEquals(DropReason.REASON_UNKNOWN, bySource.get("odd").reason);
    assertEquals(4, bySource.get("odd").count);
  }
}
