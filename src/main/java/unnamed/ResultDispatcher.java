/*
 * Packs many small callbacks into one class. The constructor stores three captured objects and a
 * type code, and each interface method casts those objects and then either forwards them with its
 * own arguments or runs an inline body. Where one method serves several callbacks, type picks the
 * branch: apply inserts an event for 8, reads events for 9, and builds dropped-event metrics for
 * any other type. execute logs an event, runs a type-8 instance inside the event store's
 * transaction, and then schedules upload work for the transport context.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.lormetix.adn.player.B;
import com.lormetix.adn.managers.localt.MMPIdFetcher;
import com.lormetix.adn.managers.localt.MMPProvider;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.sdk.AppLovinPostbackListener;
import com.five_corp.ad.AdLoader;
import com.five_corp.ad.AdReportDialogActivity;
import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * An instance is only meaningful through the interface method that matches the objects it was
 * built with; calling any other method casts the captured fields to the wrong types and throws
 * ClassCastException.
 */
public final class ResultDispatcher implements com.five_corp.ad.internal.context.q, Continuation, SuccessListener, CompleterResolver, MMPProvider.Callback, com.applovin.impl.u4.a, StoreFunction, CriticalSection, ConsentInformation.OnConsentInfoUpdateSuccessListener, com.five_corp.ad.internal.ad_check.c, UserMessagingPlatform.OnConsentFormLoadFailureListener, com.lormetix.adn.r.c.h.a, com.vallania.sdk.flow.components.banner.k, com.vallania.sdk.base.common.executor.o, com.five_corp.ad.internal.ad_report.c, com.applovin.impl.u4.b, com.applovin.impl.u2.a {
    // Selects which callback body runs; the three objects are the arguments it captured.
    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments come in the order first, second, third, type. For example execute builds (store,
     * record, context, 8), and apply case 8 reads them back in that same order.
     */
    public ResultDispatcher(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void a(Object obj) {
        // first is cast to MediationServiceImpl before the switch, so both branches need it. Type
        // 6 passes the captured objects and the string argument to e, and any other type passes
        // them to d.
        int i = this.type;
        Object third = this.third;
        Object second = this.second;
        MediationServiceImpl mediationServiceImpl = (MediationServiceImpl) this.first;
        switch (i) {
            case 6:
                MediationServiceImpl.e(mediationServiceImpl, (com.applovin.impl.mediation.h) second, (com.applovin.impl.u4) third, (String) obj);
                return;
            default:
                MediationServiceImpl.d(mediationServiceImpl, (com.applovin.impl.a3) second, (com.applovin.impl.mediation.ads.a.a_2) third, (String) obj);
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // CACHE_FULL serves two branches: the drop recorded when the insert finds the store full,
        // and reason code 2 in the metrics branch.
        Payload cacheFull = Payload.CACHE_FULL;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.type) {
            case 8:
                EventStore store = (EventStore) first;
                EventRecord event = (EventRecord) second;
                EncodedPayload encodedPayload = event.payload;
                String transportName = event.transportName;
                TransportContext context = (TransportContext) third;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The one boxed zero is reused for next_request_ms on a new context row and for
                // num_attempts on the new event row.
                Integer zero = 0;
                // Used storage is page_count times page_size; for example, 1000 pages of 4096
                // bytes is 4,096,000 bytes. At or above the configured maximum, the event is
                // counted as dropped with CACHE_FULL and -1 is returned instead of a row id, so
                // nothing is written.
                long storageBytes = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                EventStoreConfig config = store.config;
                if (storageBytes >= config.maxStorageSizeInBytes) {
                    store.recordDropped(1L, cacheFull, transportName);
                    return -1L;
                }
                // Reuses the transport_contexts row for this context if one exists. Otherwise it
                // inserts a row with the backend name, the mapped priority, next_request_ms 0 and,
                // only when extras are present, the Base64 extras, and uses the new row id.
                Long existingId = EventStore.findContextId(database, context);
                Long contextId;
                if (existingId != null) {
                    contextId = existingId;
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", context.backendName);
                    contextValues.put("priority", Integer.valueOf(PriorityMapping.toValue(context.priority)));
                    contextValues.put("next_request_ms", zero);
                    byte[] extras = context.extras;
                    if (extras != null) {
                        // Flag 0 is Base64.DEFAULT, so the encoded text may contain line breaks.
                        contextValues.put("extras", Base64.encodeToString(extras, 0));
                    }
                    contextId = Long.valueOf(database.insert("transport_contexts", null, contextValues));
                }
                int maxBlobSize = config.maxBlobByteSizePerRow;
                byte[] bytes = encodedPayload.bytes;
                // A payload no longer than maxBlobByteSizePerRow goes in the events row itself. A
                // longer payload leaves an empty array there with inline false and is written to
                // event_payloads instead.
                boolean inline = bytes.length <= maxBlobSize;
                ContentValues contentValues = new ContentValues();
                contentValues.put("context_id", contextId);
                contentValues.put("transport_name", transportName);
                contentValues.put("timestamp_ms", Long.valueOf(event.timestampMs));
                contentValues.put("uptime_ms", Long.valueOf(event.uptimeMs));
                contentValues.put("payload_encoding", encodedPayload.encoding.name);
                contentValues.put("code", event.code);
                contentValues.put("num_attempts", zero);
                contentValues.put("inline", Boolean.valueOf(inline));
                contentValues.put("payload", inline ? bytes : new byte[0]);
                contentValues.put("product_id", event.productId);
                contentValues.put("pseudonymous_id", event.pseudonymousId);
                contentValues.put("experiment_ids_clear_blob", event.experimentIdsClear);
                contentValues.put("experiment_ids_encrypted_blob", event.experimentIdsEncrypted);
                long insert = database.insert("events", null, contentValues);
                if (!inline) {
                    // Payloads above the blob limit are split into numbered rows of event_payloads.
                    int chunkCount = (int) Math.ceil(((double) bytes.length) / ((double) maxBlobSize));
                    // For example, 2500 bytes with a 1000-byte limit gives ceil(2.5) = 3 chunks
                    // covering bytes 0–999, 1000–1999 and 2000–2499. They are numbered 1 to 3, so
                    // the read path can rejoin them in sequence_num order.
                    for (int part = 1; part <= chunkCount; part++) {
                        byte[] chunk = Arrays.copyOfRange(bytes, (part - 1) * maxBlobSize, Math.min(part * maxBlobSize, bytes.length));
                        ContentValues chunkValues = new ContentValues();
                        chunkValues.put("event_id", Long.valueOf(insert));
                        chunkValues.put("sequence_num", Integer.valueOf(part));
                        chunkValues.put("bytes", chunk);
                        database.insert("event_payloads", null, chunkValues);
                    }
                }
                // Each metadata entry becomes its own event_metadata row keyed by the new event
                // id. Empty metadata adds no rows.
                for (Map.Entry entry : (Set<Map.Entry>) Collections.unmodifiableMap(event.metadata).entrySet()) {
                    ContentValues metadataValues = new ContentValues();
                    metadataValues.put("event_id", Long.valueOf(insert));
                    metadataValues.put("name", (String) entry.getKey());
                    metadataValues.put("value", (String) entry.getValue());
                    database.insert("event_metadata", null, metadataValues);
                }
                // The result is the id of the new events row, and execute dereferences it.
                return Long.valueOf(insert);
            case 9:
                EventStore readStore = (EventStore) first;
                ArrayList events = (ArrayList) second;
                TransportContext readContext = (TransportContext) third;
                // Cursor columns are read by position: 0 id, 1 transport name, 2 timestamp, 3
                // uptime, 4 encoding name, 5 inline payload, 6 code, 7 inline flag, 8 product id,
                // 9 pseudonymous id, and 10 and 11 the experiment id blobs. The query that feeds
                // this cursor must keep that order.
                Cursor cursor = (Cursor) obj;
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    boolean isInline = cursor.getInt(7) != 0;
                    EventRecordBuilder builder = new EventRecordBuilder();
                    builder.metadata = new HashMap();
                    String string = cursor.getString(1);
                    if (string == null) {
                        Checks.nullValue("Null transportName");
                        break;
                    } else {
                        builder.transportName = string;
                        builder.timestampMs = cursor.getLong(2);
                        builder.uptimeMs = cursor.getLong(3);
                        if (isInline) {
                            String encodingName = cursor.getString(4);
                            // A null encoding name falls back to EventStore.DEFAULT_ENCODING, the
                            // same as on the chunked path below.
                            builder.payload = new EncodedPayload(encodingName == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName), cursor.getBlob(5));
                        } else {
                            String storedEncodingName = cursor.getString(4);
                            PayloadEncoding encoding = storedEncodingName == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(storedEncodingName);
                            // Chunks are fetched in sequence_num order and their lengths summed.
                            // They are then copied back to back into one array, which reverses the
                            // split done on insert.
                            Cursor query = readStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
                            try {
                                ArrayList chunks = new ArrayList();
                                int totalLength = 0;
                                while (query.moveToNext()) {
                                    byte[] blob = query.getBlob(0);
                                    chunks.add(blob);
                                    totalLength += blob.length;
                                }
                                byte[] joined = new byte[totalLength];
                                int offset = 0;
                                for (int index = 0; index < chunks.size(); index++) {
                                    byte[] chunk = (byte[]) chunks.get(index);
                                    System.arraycopy(chunk, 0, joined, offset, chunk.length);
                                    offset += chunk.length;
                                }
                                query.close();
                                builder.payload = new EncodedPayload(encoding, joined);
                            } catch (Throwable throwable) {
                                query.close();
                                throw throwable;
                            }
                        }
                        // Nullable columns are copied only when they are not SQL NULL; otherwise
                        // the builder keeps its defaults.
                        if (!cursor.isNull(6)) {
                            builder.code = cursor.getInt(6);
                        }
                        if (!cursor.isNull(8)) {
                            builder.productId = cursor.getInt(8);
                        }
                        if (!cursor.isNull(9)) {
                            builder.pseudonymousId = cursor.getString(9);
                        }
                        if (!cursor.isNull(10)) {
                            builder.experimentIdsClear = cursor.getBlob(10);
                        }
                        if (!cursor.isNull(11)) {
                            builder.experimentIdsEncrypted = cursor.getBlob(11);
                        }
                        // Results go into the caller's captured list, each with its row id and the
                        // captured context, and the branch itself returns null.
                        events.add(new StoredEvent(id, readContext, builder.build()));
                    }
                }
                return null;
            default:
                EventStore metricsStore = (EventStore) first;
                HashMap droppedBySource = (HashMap) second;
                MetricsBuilder metrics = (MetricsBuilder) third;
                ArrayList sourceMetrics = (ArrayList) metrics.sourceMetrics;
                Cursor droppedCursor = (Cursor) obj;
                // Each row is (source, reason code, count). Codes 1 to 6 map to specific reasons,
                // and 0 stays REASON_UNKNOWN. Any other code also becomes REASON_UNKNOWN, after a
                // warning.
                while (droppedCursor.moveToNext()) {
                    String source = droppedCursor.getString(0);
                    int reasonCode = droppedCursor.getInt(1);
                    Payload reason = Payload.REASON_UNKNOWN;
                    if (reasonCode != 0) {
                        if (reasonCode == 1) {
                            reason = Payload.MESSAGE_TOO_OLD;
                        } else if (reasonCode == 2) {
                            reason = cacheFull;
                        } else if (reasonCode == 3) {
                            reason = Payload.PAYLOAD_TOO_BIG;
                        } else if (reasonCode == 4) {
                            reason = Payload.MAX_RETRIES_REACHED;
                        } else if (reasonCode == 5) {
                            reason = Payload.INVALID_PAYLOD;
                        } else if (reasonCode == 6) {
                            reason = Payload.SERVER_ERROR;
                        } else {
                            Logging.warn("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                        }
                    }
                    long count = droppedCursor.getLong(2);
                    // Groups drops by source. For example, rows (s, 2, 5) and (s, 3, 1) give s →
                    // [5 CACHE_FULL, 1 PAYLOAD_TOO_BIG], in cursor order.
                    if (!droppedBySource.containsKey(source)) {
                        droppedBySource.put(source, new ArrayList<>());
                    }
                    ((List) droppedBySource.get(source)).add(new DroppedEvent(count, reason));
                }
                // Each source becomes a NamedList over an unmodifiable view of its grouped list,
                // added to the builder's source metrics.
                for (Map.Entry sourceEntry : (Set<Map.Entry>) droppedBySource.entrySet()) {
                    int defaultIndex = NamedList.DEFAULT_INDEX;
                    new ArrayList<>();
                    String key = (String) sourceEntry.getKey();
                    List list = Collections.unmodifiableList((List) sourceEntry.getValue());
                    sourceMetrics.add(new NamedList(key, list));
                }
                // The time window is computed in a separate transaction, seeded with the store
                // clock's current time.
                TimeWindowQuery windowQuery = new TimeWindowQuery(metricsStore.clock.getTime());
                metrics.timeWindow = (TimeWindow) metricsStore.inTransaction(windowQuery);
                long usedBytes = metricsStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong() * metricsStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // Current use is measured the same way as on insert, but it is reported against
                // EventStoreConfig.DEFAULT's limit rather than the store's own config.
                StorageStats stats = new StorageStats(usedBytes, EventStoreConfig.DEFAULT.maxStorageSizeInBytes);
                metrics.storageMetrics = new ConfigWrapper(stats);
                metrics.appNamespace = (String) metricsStore.nameSupplier.get();
                // The source list is wrapped unmodifiable, so callers cannot add to the metrics
                // after this point.
                return new ClientMetrics((TimeWindow) metrics.timeWindow, Collections.unmodifiableList(sourceMetrics), (ConfigWrapper) metrics.storageMetrics, (String) metrics.appNamespace);
        }
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.type) {
            case 3:
                CoroutineContext coroutineContext = (CoroutineContext) first;
                CoroutineStart coroutineStart = (CoroutineStart) second;
                Function2 block = (Function2) third;
                // The Job is looked up from the captured context's Job.Key and given to the
                // JobCancelTask that the future's listener runs.
                Job job = (Job) coroutineContext.get(Job.Key);
                JobCancelTask cancelTask = new JobCancelTask(job, 3);
                CompleterFuture future = completer.future;
                if (future != null) {
                    future.addListener(cancelTask, directExecutor);
                }
                // Launches in a scope built from the captured context with the captured start
                // mode, and returns the resulting Job. The block runs wrapped in a CompleterBlock
                // together with the completer.
                return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(coroutineContext), EmptyCoroutineContext.INSTANCE, coroutineStart, new CompleterBlock(block, completer, null, 11));
            default:
                Executor executor = (Executor) first;
                String tag = (String) second;
                Function0 action = (Function0) third;
                // One AtomicBoolean is shared by the FlagTask on the future and the CompleterTask
                // on the executor, which links the two.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                FlagTask flagTask = new FlagTask(cancelled, 0);
                CompleterFuture listenerFuture = completer.future;
                if (listenerFuture != null) {
                    listenerFuture.addListener(flagTask, directExecutor);
                }
                executor.execute(new CompleterTask(cancelled, completer, action, 0));
                // The captured tag string is the return value here, not a Job as in type 3.
                return tag;
        }
    }

    @Override
    public final Object execute() {
        // first is the scheduler, second the transport context and third the event record.
        EventScheduler scheduler = (EventScheduler) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        EventRecord eventRecord = (EventRecord) this.third;
        EventStore eventStore = scheduler.eventStore;
        eventStore.getClass();
        Priority priority = transportContext.priority;
        String name = eventRecord.transportName;
        String backendName = transportContext.backendName;
        String tag = Logging.tag("SQLiteEventStore");
        // The message is built only when the tag is loggable at level 3, Log.DEBUG, so no string
        // work happens otherwise.
        if (Log.isLoggable(tag, 3)) {
            StringBuilder sb = new StringBuilder("Storing event with priority=");
            sb.append(priority);
            sb.append(", name=");
            sb.append(name);
            sb.append(" for destination ");
            DebugLog.debug(backendName, tag, sb);
        }
        ((Long) eventStore.inTransaction(new ResultDispatcher(eventStore, eventRecord, transportContext, 8))).getClass();
        // Upload work for this context is requested only after the insert call returns, including
        // when the store was full and the event was dropped.
        scheduler.workScheduler.schedule(transportContext, 1, false);
        return null;
    }

    /**
     * Both consent callbacks pass the three captured objects to static methods; the failure path
     * adds the FormError argument last.
     */
    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        com.applovin.impl.privacy.cmp.a.c((com.applovin.impl.privacy.cmp.a) this.first, (com.applovin.impl.privacy.cmp.a.a_2) this.second, (FormError) this.third, formError);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        com.applovin.impl.privacy.cmp.a.b((com.applovin.impl.privacy.cmp.a) this.first, (Activity) this.second, (com.applovin.impl.privacy.cmp.a.a_2) this.third);
    }

    @Override
    public final void onResult(com.lormetix.adn.B0.c result) {
        MMPIdFetcher.a((List) this.first, (AtomicInteger) this.second, (MMPIdFetcher.AllDoneCallback) this.third, result);
    }

    /**
     * A true result lets the captured callback proceed at once. A false result requests FILES
     * access for the captured name, wrapping the callback in an adapter. A null result throws when
     * it is unboxed.
     */
    @Override
    public final void onSuccess(Object obj) {
        AccessController controller = (AccessController) this.first;
        AccessCallback callback = (AccessCallback) this.second;
        String name = (String) this.third;
        Boolean granted = (Boolean) obj;
        if (granted) {
            callback.proceed();
            return;
        }
        ArrayList list = new ArrayList<>();
        list.add(new Pair(name, AccessType.FILES));
        ((AccessRequester) controller.requester).request(list, new AccessCallbackAdapter(callback, 1), new SwitchFunction(24), new SwitchFunction(25));
    }

    /**
     * Copies the task's outcome into the captured TaskCompletionSource with try-calls, so a source
     * that is already complete is left unchanged. The method returns an already completed null
     * task in every branch.
     */
    @Override
    public final Object then(Task task) {
        boolean isSuccessful = task.isSuccessful();
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.first;
        if (isSuccessful) {
            taskCompletionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
            taskCompletionSource.trySetException(task.getException());
        } else if (((AtomicBoolean) this.second).getAndSet(true)) {
            ((CancellationTokenSource) this.third).cancel();
        }
        return Tasks.forResult(null);
    }

    @Override
    public final List a(int index, B b, int[] values) {
        return com.lormetix.adn.r.c.a((com.lormetix.adn.r.c.d) this.first, (String) this.second, (String) this.third, index, b, values);
    }

    @Override
    public final void a_5() {
        ((com.vallania.sdk.base.common.k) this.first).a((com.vallania.sdk.flow.context.a) this.second, (com.vallania.sdk.flow.components.banner.l) this.third);
    }

    /**
     * Type 20 and every other type forward to different static methods, and the captured list is
     * passed only in the second case.
     */
    @Override
    public final void a(com.applovin.impl.l2 item, com.applovin.impl.t2 result) {
        int i = this.type;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 20:
                com.applovin.impl.p.a((com.applovin.impl.p) first, (com.applovin.impl.sdk.l) second, (com.applovin.impl.n) third, item, result);
                return;
            default:
                com.applovin.impl.q.a((com.applovin.impl.q) first, (List) second, (com.applovin.impl.sdk.l) third, item, result);
                return;
        }
    }

    @Override
    public final void a(boolean success, Object value, Object detail) {
        // value and detail are cast to String before forwarding, so any other type fails here.
        com.applovin.impl.n8.d((com.applovin.impl.n8) this.first, (AppLovinPostbackListener) this.second, (String) this.third, success, (String) value, (String) detail);
    }

    @Override
    public final void a(AdReportDialogActivity adReportDialogActivity) {
        ((com.five_corp.ad.internal.ad.j) this.first).a((List) this.second, (String) this.third, adReportDialogActivity);
    }

    @Override
    public final void a(com.five_corp.ad.internal.l result) {
        ((AdLoader) this.first).a((com.five_corp.ad.internal.context.g) this.second, (AdLoader.CollectSignalCallback) this.third, result);
    }

    @Override
    public final Object a() {
        return ((com.vallania.sdk.flow.components.endcard.template.b) this.first).b((com.vallania.sdk.flow.components.endcard.template.a) this.second, (Bitmap) this.third);
    }

    @Override
    public final void a(List list) {
        ((com.five_corp.ad.internal.adselector.a) this.first).a((com.five_corp.ad.internal.context.i) this.second, (com.five_corp.ad.internal.adselector.b) this.third, list);
    }
}
