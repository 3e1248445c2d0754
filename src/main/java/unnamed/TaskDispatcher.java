/*
 * Provides one callback object that keeps a kind code and three untyped slots (source, target,
 * argument), which each interface method casts to the types it needs. The methods serve many
 * callers: they launch async or suspend module functions on a main or default coroutine scope, run
 * sync functions and wrap their errors, save and announce a messaging token, forward load events,
 * build track lists, post session commands, call a reflected method, and store, load and summarize
 * events in SQLite. The kind selects the branch only in invoke(Object[], PromiseImpl), apply and
 * transform, and the other methods ignore it. storeEvent builds a kind-10 instance and passes it
 * to runInTransaction, so transform's case 10 does the actual insert with the open database. A
 * caller must fill the slots with the types the chosen method casts to, or a ClassCastException
 * follows.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import expo.modules.kotlin.exception.CodedException;
import expo.modules.kotlin.exception.UnexpectedException;
import expo.modules.kotlin.jni.JNIAsyncFunctionBody;
import expo.modules.kotlin.jni.JNIFunctionBody;
import expo.modules.kotlin.jni.PromiseImpl;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class TaskDispatcher implements JNIAsyncFunctionBody, ReflectiveCall, ItemConsumer, StoreFunction, ClientEvent, GuardedSection, SuccessStep, TrackListFactory, AsyncTransform, JNIFunctionBody, ChainedStep {

  // Selects which of the captured operations a switch-based method performs.
  public final int kind;
  /**
   * These slots hold different types depending on the interface method that runs, so their meaning
   * is given by the casts in each method.
   */
  public final Object source;
  public final Object target;
  public final Object argument;

  /**
   * The parameter order differs from the next constructor: target comes before argument, and the
   * source is a String passed last.
   */
  public TaskDispatcher(final int kind, final Object target, final Object argument, final String source) {
    this.kind = kind;
    this.target = target;
    this.source = source;
    this.argument = argument;
  }

  /**
   * storeEvent calls this as (store, event, context, 10), so transform's case 10 reads source as
   * the store, target as the event and argument as the delivery context.
   */
  public TaskDispatcher(final Object source, final Object target, final Object argument, final int kind) {
    this.kind = kind;
    this.source = source;
    this.target = target;
    this.argument = argument;
  }

  /**
   * The WeakReference parameter is not kept; only the name, the function owner and the runtime are
   * stored.
   */
  public TaskDispatcher(final WeakReference reference, final String source, final FunctionOwner target, final ModuleRuntime argument, final int kind) {
    this.kind = kind;
    this.source = source;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void invoke(final Object[] os, final PromiseImpl promiseImpl) {
    // Kind 0 treats the target as an AsyncFunctionSpec, and any other kind treats it as a
    // SuspendFunctionSpec.
    switch (this.kind) {
      case 0: {
        final ModuleRuntime runtime = (ModuleRuntime) this.argument;
        // These getClass() calls throw a NullPointerException at once if the arguments or the
        // promise are null, before any work is launched.
        os.getClass();
        promiseImpl.getClass();
        final AsyncFunctionSpec spec = (AsyncFunctionSpec) this.target;
        final String name = (String) this.source;
        // Bundles the promise, spec, name, arguments and runtime so that the launched block can
        // run the function and settle the promise.
        final AsyncCall call = new AsyncCall(promiseImpl, spec, name, os, runtime);
        final DispatchQueue queue = spec.queue;
        // The spec's queue picks the scope: DEFAULT uses defaultScope and MAIN uses mainScope, and
        // the block's last int (0 or 1) also differs by branch.
        if (queue == DispatchQueue.DEFAULT) {
          Coroutines.launch(runtime.defaultScope, null, null, new AsyncCallBlock(call, null, 0), 3);
          return;
        } else {
          if (queue == DispatchQueue.MAIN) {
            Coroutines.launch(runtime.mainScope, null, null, new AsyncCallBlock(call, null, 1), 3);
            return;
          } else {
            // Any other queue value goes to Failures.noWhenBranch, and this method launches
            // nothing.
            Failures.noWhenBranch();
            return;
          }
        }
      }
      default: {
        final String name = (String) this.source;
        final SuspendFunctionSpec spec = (SuspendFunctionSpec) this.target;
        final ModuleRuntime runtime = (ModuleRuntime) this.argument;
        os.getClass();
        promiseImpl.getClass();
        // Same queue-to-scope mapping as kind 0, except that the scope is chosen first and a
        // single launch below serves both queues.
        final DispatchQueue queue = spec.queue;
        TaskScope scope;
        if (queue == DispatchQueue.MAIN) {
          scope = runtime.mainScope;
        } else {
          if (queue != DispatchQueue.DEFAULT) {
            Failures.noWhenBranch();
            return;
          }
          scope = runtime.defaultScope;
        }
        Coroutines.launch(scope, null, null, new SuspendCallBlock(promiseImpl, spec, name, os, runtime, null), 3);
        return;
      }
    }
  }

  @Override
  public final Object invoke(final Object[] os) throws FunctionCallException {
    // Uses the same slot layout as the async and suspend branches: function name, spec and module
    // runtime.
    String name = (String) this.source;
    SyncFunctionSpec spec = (SyncFunctionSpec) this.target;
    ModuleRuntime runtime = (ModuleRuntime) this.argument;
    os.getClass();
    try {
      // The raw result of spec.call is passed through the return type's converter before it goes
      // back to the caller.
      return spec.returnType.converter.convert(spec.call(os, runtime));
    } catch (Throwable th) {
      // Every Throwable, unchecked ones included, becomes a CodedException, and anything that is
      // not one already is wrapped in UnexpectedException, then rethrown with the spec name and
      // this name attached.
      final CodedException error = !(th instanceof CodedException) ? new UnexpectedException(th) : (CodedException) th;
      throw new FunctionCallException(spec.name, name, error);
    }
  }

  @Override
  public final ResultTask publishToken(final Object obj) {
    FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
    String entity = (String) this.source;
    StoredToken previous = (StoredToken) this.argument;
    String token = (String) obj;
    TokenStore store = FirebaseMessaging.getStore(firebaseMessaging.context);
    String subtype = firebaseMessaging.getSubtype();
    String appVersion = firebaseMessaging.metadata.getAppVersionCode();
    // Locking on the store keeps the encode-and-commit step from interleaving with other code that
    // locks the same store; commit() writes synchronously.
    synchronized (store) {
      String encoded = StoredToken.encode(System.currentTimeMillis(), token, appVersion);
      // When encoding yields null nothing is written, but the change check and the returned result
      // still go ahead.
      if (encoded != null) {
        final SharedPreferences.Editor edit = store.preferences.edit();
        edit.putString(TokenStore.createKey(subtype, entity), encoded);
        edit.commit();
      }
    }
    // Notifies only when there was no stored token or its value differs; for example, a previous
    // "a" and a new "a" send no intent.
    if (previous == null || !token.equals(previous.token)) {
      AppInstance app = firebaseMessaging.app;
      app.ensureActive();
      // Only the app instance named "[DEFAULT]" dispatches the NEW_TOKEN intent; other instances
      // just store the token.
      if ("[DEFAULT]".equals(app.name)) {
        if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
          app.ensureActive();
          Log.d("FirebaseMessaging", "Invoking onNewToken for app: " + app.name);
        }
        final Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
        intent.putExtra("token", token);
        new IntentDispatcher(firebaseMessaging.context).dispatch(intent);
      }
    }
    // Returns an already-completed task holding the token in every path.
    return TaskUtil.forResult(token);
  }

  @Override
  public final void accept(final Object t) {
    // Passes the dispatcher's event source together with the captured load info and media load
    // info to each listener given here.
    final LoadEventDispatcher dispatcher = (LoadEventDispatcher) this.source;
    ((LoadListener) t).onLoadEvent(dispatcher.eventSource, (LoadInfo) this.target, (MediaLoadInfo) this.argument);
  }

  @Override
  public final ReadOnlyList createBatch(int n, final FormatGroup group, final int[] array) {
    final SelectorConfig config = (SelectorConfig) this.target;
    final String bucketName = (String) this.source;
    final String eventKey = (String) this.argument;
    final ListBuilder builder = ItemList.builder();
    for (int i = 0; i < group.length; i++) {
      builder.add(new TrackEntry(n, group, i, config, array[i], bucketName, eventKey));
    }
    return builder.build();
  }

  @Override
  public final ListenableResult apply(final Object o) {
    // Kind 6 handles a PlayerRequest with a SessionResult input, and any other kind handles a
    // ControllerRequest with a List input.
    switch (this.kind) {
      default: {
        final SessionImpl session = (SessionImpl) this.source;
        final ClientInfo client = (ClientInfo) this.target;
        final ControllerRequest request = (ControllerRequest) this.argument;
        final List list = (List) o;
        final Handler handler = session.handler;
        final SessionRunnable runnable = new SessionRunnable(session, request, client, list, 12);
        final SessionTask task = new SessionTask(session, client, runnable);
        final CommandResult result = new CommandResult(0);
        final SettableResult future = new SettableResult();
        // Both branches wrap the session task in a TaskRunnable and hand it to the session
        // handler; the same SettableResult is given to that runnable and returned to the caller.
        HandlerUtil.postOrRun(handler, new TaskRunnable(future, task, result, 18));
        return future;
      }
      case 6: {
        final SessionImpl session = (SessionImpl) this.source;
        final ClientInfo client = (ClientInfo) this.target;
        final PlayerRequest request = (PlayerRequest) this.argument;
        final SessionResult sessionResult = (SessionResult) o;
        final Handler handler = session.handler;
        final TaskRunnable runnable = new TaskRunnable(session, request, sessionResult, 13);
        final SessionTask task = new SessionTask(session, client, runnable);
        final CommandResult result = new CommandResult(0);
        final SettableResult future = new SettableResult();
        HandlerUtil.postOrRun(handler, new TaskRunnable(future, task, result, 18));
        return future;
      }
    }
  }

  @Override
  public void deliver(ClientInfo message) {
    // Forwards the custom command and its Bundle to the host's callback, together with the client
    // info passed in.
    SessionHost host = (SessionHost) this.source;
    host.callback.onCommand(message, (CustomCommand) this.target, (Bundle) this.argument);
  }

  @Override
  public final Object invokeReflected() throws IllegalAccessException, InvocationTargetException {
    // The target is the receiver and the argument is the only call argument; access and invocation
    // exceptions propagate to the caller.
    final Method method = (Method) this.source;
    return method.invoke(this.target, this.argument);
  }

  @Override
  public Object storeEvent() {
    final EventScheduler scheduler = (EventScheduler) this.source;
    final DeliveryContext context = (DeliveryContext) this.target;
    final StoredEvent event = (StoredEvent) this.argument;
    final EventStore store = scheduler.eventStore;
    // Fails with a NullPointerException if the scheduler has no event store, before anything is
    // logged or written.
    Objects.requireNonNull(store);
    final EventPriority priority = context.priority;
    final String name = event.transportName;
    final String backendName = context.backendName;
    final String tag = Logging.createTag("SQLiteEventStore");
    if (Log.isLoggable(tag, Log.DEBUG)) {
      Log.d(tag, "Storing event with priority=" + priority + ", name=" + name + " for destination " + backendName);
    }
    // The insert runs inside a store transaction through a kind-10 instance; its result is -1 when
    // storage is full or the new row id otherwise, so it is non-null either way.
    Objects.requireNonNull(store.runInTransaction(new TaskDispatcher(store, event, context, 10)));
    // Scheduling happens even when the event was dropped because storage was full.
    scheduler.workScheduler.schedule(context, 1, false);
    return null;
  }

  @Override
  public final Object transform(final Object o) {
    switch (this.kind) {
      default: {
        final EventStore store = (EventStore) this.source;
        final HashMap reasonsBySource = (HashMap) this.target;
        final MetricsBuilder builder = (MetricsBuilder) this.argument;
        final ArrayList sourceMetrics = builder.sourceMetrics;
        // Each row holds a log source, a numeric drop reason and a count.
        final Cursor cursor = (Cursor) o;
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
          final String logSource = cursor.getString(0);
          final int reasonCode = cursor.getInt(1);
          // Codes 0 through 6 map to named reasons; any other code, such as 9, is logged and
          // counted as REASON_UNKNOWN.
          DropReason reason = DropReason.REASON_UNKNOWN;
          if (reasonCode == 0) {
            reason = DropReason.REASON_UNKNOWN;
          } else if (reasonCode == 1) {
            reason = DropReason.MESSAGE_TOO_OLD;
          } else if (reasonCode == 2) {
            reason = DropReason.CACHE_FULL;
          } else if (reasonCode == 3) {
            reason = DropReason.PAYLOAD_TOO_BIG;
          } else if (reasonCode == 4) {
            reason = DropReason.MAX_RETRIES_REACHED;
          } else if (reasonCode == 5) {
            reason = DropReason.INVALID_PAYLOD;
          } else if (reasonCode == 6) {
            reason = DropReason.SERVER_ERROR;
          } else {
            Logging.logFormatted("SQLiteEventStore", "%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
          }
          final long count = cursor.getLong(2);
          // Rows that share a log source append to the same list, so a source with two reason rows
          // gets two DroppedCount entries.
          if (!reasonsBySource.containsKey(logSource)) {
            reasonsBySource.put(logSource, new ArrayList());
          }
          ((List) reasonsBySource.get(logSource)).add(new DroppedCount(count, reason));
        }
        // HashMap iteration sets the order, so sourceMetrics is not in query or insertion order.
        final Iterator iterator = reasonsBySource.entrySet().iterator();
        while (iterator.hasNext()) {
          final Map.Entry entry = (Map.Entry) iterator.next();
          sourceMetrics.add(new SourceMetrics((String) entry.getKey(), Collections.unmodifiableList((List) entry.getValue())));
        }
        // The metrics window runs from the stored last upload time to the store clock's current
        // time.
        final long now = store.clock.getTime();
        final SQLiteDatabase database = store.getDatabase();
        database.beginTransaction();
        TimeWindow window;
        try {
          final Cursor stateCursor = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
              new String[0]);
          try {
            // Reads only the first row of the state table, which this code expects to contain one
            // row.
            stateCursor.moveToNext();
            final long lastUpload = stateCursor.getLong(0);
            window = new TimeWindow(lastUpload, now);
          } finally {
            stateCursor.close();
          }
          // The transaction is marked successful only after the read, and endTransaction runs in
          // every case.
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        builder.window = window;
        final long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // Used bytes are page_size times page_count, for example 4096 × 250 = 1,024,000, compared
        // against the maximum from StoreConfig.DEFAULT rather than store.config.
        final long usedBytes = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        builder.storageMetrics = new StorageMetrics(new StorageInfo(usedBytes, StoreConfig.DEFAULT.maxStorageBytes));
        builder.label = store.labelSupplier.get();
        // The builder's window, storage metrics and label are copied into the result, and the
        // source list is wrapped as unmodifiable.
        return new ClientMetrics(builder.window, Collections.unmodifiableList(sourceMetrics), builder.storageMetrics, builder.label);
      }
      case 11: {
        final EventStore store = (EventStore) this.source;
        final ArrayList events = (ArrayList) this.target;
        final DeliveryContext context = (DeliveryContext) this.argument;
        // Column order is id, transport name, timestamp, uptime, encoding name, inline payload,
        // code and inline flag (0 means chunked).
        final Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
          final long eventId = cursor.getLong(0);
          final boolean inline = cursor.getInt(7) != 0;
          final EventBuilder builder = new EventBuilder(1);
          builder.metadata = new HashMap<String, String>();
          final String transportName = cursor.getString(1);
          // A null transport name reports the problem and ends the loop; events added before it
          // stay in the list, and later rows are not read.
          if (transportName == null) {
            Checks.reportNull("Null transportName");
            break;
          }
          builder.transportName = transportName;
          builder.timestampMs = cursor.getLong(2);
          builder.uptimeMs = cursor.getLong(3);
          if (inline) {
            final String encodingName = cursor.getString(4);
            // A null encoding name falls back to the store's default encoding.
            final PayloadEncoding encoding = (encodingName == null) ? EventStore.defaultEncoding : new PayloadEncoding(encodingName);
            final byte[] blob = cursor.getBlob(5);
            builder.payload = new EncodedPayload(encoding, blob);
          }
          else {
            final String encodingName = cursor.getString(4);
            final PayloadEncoding encoding = (encodingName == null) ? EventStore.defaultEncoding : new PayloadEncoding(encodingName);
            // Chunked payloads are read from event_payloads in sequence_num order, which matches
            // the order in which case 10 writes them.
            final Cursor query = store.getDatabase().query("event_payloads", new String[] { "bytes" }, "event_id = ?", new String[] { String.valueOf(eventId) }, null, null, "sequence_num");
            byte[] bytes;
            try {
              final ArrayList chunks = new ArrayList();
              int totalLength = 0;
              while (query.moveToNext()) {
                final byte[] chunk = query.getBlob(0);
                chunks.add(chunk);
                totalLength += chunk.length;
              }
              // Two passes rebuild the payload: chunk lengths are summed first, then chunks are
              // copied in order, so chunks of 4, 4 and 2 bytes fill 10 bytes at offsets 0, 4 and
              // 8.
              bytes = new byte[totalLength];
              int offset = 0;
              for (int i = 0; i < chunks.size(); ++i) {
                final byte[] chunk = (byte[])chunks.get(i);
                System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                offset += chunk.length;
              }
            }
            finally {
              query.close();
            }
            builder.payload = new EncodedPayload(encoding, bytes);
          }
          // The code is set only when the column is not SQL NULL, so otherwise the builder keeps
          // its default.
          if (!cursor.isNull(6)) {
            builder.code = cursor.getInt(6);
          }
          final StoredEvent event = builder.build();
          events.add(new PersistedEvent(eventId, context, event));
        }
        // Loaded events are added to the captured list passed in as target, and the method itself
        // returns null.
        return null;
      }
      case 10: {
        final EventStore store = (EventStore) this.source;
        final StoredEvent event = (StoredEvent) this.target;
        final EncodedPayload payload = event.payload;
        final String transportName = event.transportName;
        final DeliveryContext context = (DeliveryContext) this.argument;
        final SQLiteDatabase database = (SQLiteDatabase) o;
        // The store counts as full when page_count times page_size reaches
        // store.config.maxStorageBytes; equality already counts as full.
        final boolean full = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() >= store.config.maxStorageBytes;
        if (full) {
          store.recordDroppedEvent(1L, DropReason.CACHE_FULL, transportName);
          // Records one CACHE_FULL drop for this transport and returns -1 without writing
          // anything.
          return -1L;
        }
        else {
          // Reuses an existing transport_contexts row for this context, or inserts a new one with
          // next_request_ms set to 0.
          Long contextId = EventStore.findContextId(database, context);
          if (contextId == null) {
            final ContentValues contextValues = new ContentValues();
            contextValues.put("backend_name", context.backendName);
            contextValues.put("priority", PriorityMapping.toValue(context.priority));
            contextValues.put("next_request_ms", 0);
            final byte[] extras = context.extras;
            if (extras != null) {
              // Extras are stored as Base64 text. When extras are null the column is not set.
              contextValues.put("extras", Base64.encodeToString(extras, Base64.DEFAULT));
            }
            contextId = database.insert("transport_contexts", null, contextValues);
          }
          final int maxBlobBytes = store.config.maxBlobBytes;
          final byte[] bytes = payload.bytes;
          // A payload is inline when it fits within maxBlobBytes; with a limit of 100, 100 bytes
          // stay inline and 101 do not.
          final boolean inline = bytes.length <= maxBlobBytes;
          final ContentValues eventValues = new ContentValues();
          eventValues.put("context_id", contextId);
          eventValues.put("transport_name", transportName);
          eventValues.put("timestamp_ms", event.timestampMs);
          eventValues.put("uptime_ms", event.uptimeMs);
          eventValues.put("payload_encoding", payload.encoding.name);
          eventValues.put("code", event.code);
          eventValues.put("num_attempts", 0);
          eventValues.put("inline", inline);
          // Chunked events keep an empty payload in the events row, and their bytes go only to
          // event_payloads.
          eventValues.put("payload", inline ? bytes : new byte[0]);
          final long eventId = database.insert("events", null, eventValues);
          if (!inline) {
            // Payloads above the row limit are split into numbered chunks.
            final int chunkCount = (int)Math.ceil((double)bytes.length / maxBlobBytes);
            for (int j = 1; j <= chunkCount; ++j) {
              // With 250 bytes and a limit of 100, three chunks cover [0,100), [100,200) and
              // [200,250) with sequence numbers 1 to 3, the last chunk clamped by Math.min.
              final byte[] chunk = Arrays.copyOfRange(bytes, maxBlobBytes * (j - 1), Math.min(maxBlobBytes * j, bytes.length));
              final ContentValues chunkValues = new ContentValues();
              chunkValues.put("event_id", eventId);
              chunkValues.put("sequence_num", j);
              chunkValues.put("bytes", chunk);
              database.insert("event_payloads", null, chunkValues);
            }
          }
          // Each metadata entry becomes its own event_metadata row tied to the new event id.
          for (final Iterator iterator = event.metadata.entrySet().iterator(); iterator.hasNext();) {
            final Map.Entry entry = (Map.Entry) iterator.next();
            final ContentValues metadataValues = new ContentValues();
            metadataValues.put("event_id", eventId);
            metadataValues.put("name", (String)entry.getKey());
            metadataValues.put("value", (String)entry.getValue());
            database.insert("event_metadata", null, metadataValues);
          }
          // Returns the new event's row id, which is non-null as storeEvent requires.
          return eventId;
        }
      }
    }
  }
}
