/*
 * Keeps events for delivery in a SQLite database. onCreate builds tables for delivery contexts,
 * events, payload chunks, event metadata, dropped-event counts and a one-row global state stamped
 * with the clock's time. Writers group statements with runInTransaction, drops are tallied per log
 * source and reason by recordDroppedEvent, and findContextId looks up an existing context row. The
 * config, clock and label supplier are held for the code that stores events and builds metrics.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.util.function.Supplier;

public final class EventStore extends SQLiteOpenHelper {
  public static final PayloadEncoding defaultEncoding = new PayloadEncoding("proto");

  public final StoreConfig config;
  public final Clock clock;
  public final Supplier<String> labelSupplier;

  // A null name keeps the database in memory.
  public EventStore(final Context context, final String name, final StoreConfig config, final Clock clock, final Supplier<String> labelSupplier) {
    // Version 1 with the default cursor factory; since onUpgrade is empty, raising the version
    // alone leaves existing tables as they are.
    super(context, name, null, 1);
    this.config = config;
    this.clock = clock;
    this.labelSupplier = labelSupplier;
  }

  @Override
  public void onCreate(final SQLiteDatabase db) {
    db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT, priority INTEGER, next_request_ms INTEGER, extras TEXT)");
    // An event row points at its context through context_id; payload and inline sit beside the
    // chunk table below.
    db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER, uptime_ms INTEGER, payload_encoding TEXT, payload BLOB, code INTEGER, num_attempts INTEGER, inline BOOLEAN)");
    // Keyed by event and sequence number, so one payload can be held as ordered chunks without
    // duplicate positions.
    db.execSQL("CREATE TABLE event_payloads (event_id INTEGER, sequence_num INTEGER, bytes BLOB, PRIMARY KEY (event_id, sequence_num))");
    db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER, name TEXT, value TEXT)");
    // The composite key gives one row per source and reason, which the upsert in
    // recordDroppedEvent needs for its ON CONFLICT target.
    db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))");
    db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
    // Seeds the single state row with the creation time; the metrics test reads it back as the
    // window start.
    db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[] { clock.getTime() });
  }

  @Override
  public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
  }

  public SQLiteDatabase getDatabase() {
    // The first call opens the database and runs onCreate if the tables don't exist yet.
    return getWritableDatabase();
  }

  // Commits when the function returns, and rolls back when it throws.
  public Object runInTransaction(final StoreFunction function) {
    final SQLiteDatabase db = getDatabase();
    db.beginTransaction();
    try {
      // The function receives the open database as its argument.
      final Object result = function.transform(db);
      // Reached only if the function returned normally; an exception skips it, so endTransaction
      // in the finally block rolls back instead of committing.
      db.setTransactionSuccessful();
      return result;
    } finally {
      db.endTransaction();
    }
  }

  public void recordDroppedEvent(final long count, final DropReason reason, final String logSource) {
    // A new source and reason pair inserts the count, an existing one adds to it: 2 then 3 for
    // source a with MESSAGE_TOO_OLD leaves 5. The reason is stored as its ordinal.
    getDatabase().execSQL("INSERT INTO log_event_dropped VALUES (?, ?, ?) ON CONFLICT (log_source, reason) DO UPDATE SET events_dropped_count = events_dropped_count + excluded.events_dropped_count",
        new Object[] { logSource, reason.ordinal(), count });
  }

  // The id of the context row with the same backend, priority and extras, else null.
  public static Long findContextId(final SQLiteDatabase db, final DeliveryContext context) {
    final String backend = context.backendName;
    // Priority is bound as the ordinal's decimal text, e.g. HIGHEST as 2; SQLite applies the
    // column's integer affinity to the bound value, so it still matches.
    final String priority = String.valueOf(PriorityMapping.toValue(context.priority));
    // Extras compare as their Base64.DEFAULT text, so a row matches only when its extras column
    // holds that same text; null extras bind two arguments instead of three.
    final String[] args = context.extras == null ? new String[] { backend, priority } : new String[] { backend, priority, Base64.encodeToString(context.extras, Base64.DEFAULT) };
    // IS NULL is needed because = ? is never true against a null column; the cursor is closed by
    // try-with-resources.
    try (Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ? AND extras " + (context.extras == null ? "IS NULL" : "= ?"), args)) {
      // Takes the first matching row and gives null when none matches.
      return cursor.moveToNext() ? cursor.getLong(0) : null;
    }
  }
}
