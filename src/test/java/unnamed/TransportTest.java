/*
 * Runs the event transport end to end on in-memory SQLite databases under Robolectric. The first
 * test sends an event through the scheduler's store step twice, then reads it back through a
 * cursor. The second looks up backends in the registry by name. The third turns a cursor of
 * dropped-event rows into client metrics. Each test builds its own database or context, so no
 * state carries between tests.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event transport: the event store, its dropped rows as client metrics, and the backend registry that the app's manifest names. */
@RunWith(RobolectricTestRunner.class)
public class TransportTest {
    // The scheduler's store step splits a payload above the blob limit into chunk rows, reuses the
    // context row, schedules the upload, and the read step joins the chunks back.
    @Test
    public void storesChunkedEventAndReadsItBack() {
        // SQLiteDatabase.create(null) opens a private in-memory database, so these tables exist
        // only for this test and need no cleanup.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The four tables carry the columns that the store step writes and the read query selects.
        // If a column were missing, the statements in the store or read step would fail.
        db.execSQL("CREATE TABLE transport_contexts (backend_name TEXT, priority INTEGER, next_request_ms INTEGER, extras TEXT)");
        db.execSQL("CREATE TABLE events (context_id INTEGER, transport_name TEXT, timestamp_ms INTEGER, uptime_ms INTEGER,"
                + " payload_encoding TEXT, code INTEGER, num_attempts INTEGER, inline BOOLEAN, payload BLOB, product_id INTEGER,"
                + " pseudonymous_id TEXT, experiment_ids_clear_blob BLOB, experiment_ids_encrypted_blob BLOB)");
        db.execSQL("CREATE TABLE event_payloads (event_id INTEGER, sequence_num INTEGER, bytes BLOB)");
        db.execSQL("CREATE TABLE event_metadata (event_id INTEGER, name TEXT, value TEXT)");
        // The store gets a wall clock and a supplier that always returns "app". The metrics test
        // reads that string back as the app namespace.
        EventStore store = new EventStore(db, new EventStoreConfig(200, 10000, 4, 10485760L, 604800000L), new WallClock(), () -> "app");
        List<Object> scheduled = new ArrayList<>();
        // The callback records only its attempt argument, so scheduled ends up holding the attempt
        // number of every upload the scheduler asks for.
        EventScheduler scheduler = new EventScheduler(store, (context, attempt, force) -> scheduled.add(attempt));
        TransportContext context = new TransportContext("backend", null, Priority.DEFAULT);
        // The payload is ten bytes. Two stores produce six chunk rows below, so each store splits
        // it into three chunks under this config.
        byte[] bytes = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        EventRecord event = new EventRecord("name", null, new EncodedPayload(new PayloadEncoding("json"), bytes), 5L, 6L,
                Collections.singletonMap("k", "v"), null, null, null, null);

        // Running the same dispatcher twice stores two event rows. The counts below show that both
        // rows share one transport_contexts row instead of adding a second.
        new ResultDispatcher(scheduler, context, event, 0).execute();
        new ResultDispatcher(scheduler, context, event, 0).execute();

        // Each store schedules attempt 1. The second store of the same event does not raise the
        // attempt number.
        assertEquals(List.of(1, 1), scheduled);
        assertEquals(1, db.rawQuery("SELECT * FROM transport_contexts", null).getCount());
        assertEquals(6, db.rawQuery("SELECT * FROM event_payloads", null).getCount());
        // The single k=v metadata entry is written once per event, so two stores give two rows.
        assertEquals(2, db.rawQuery("SELECT * FROM event_metadata", null).getCount());
        ArrayList<StoredEvent> events = new ArrayList<>();
        // The column order here is the order in which the read step takes values from the cursor.
        // Reordering the select would mismatch fields.
        Cursor cursor = db.rawQuery("SELECT rowid, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code,"
                + " inline, product_id, pseudonymous_id, experiment_ids_clear_blob, experiment_ids_encrypted_blob FROM events", null);
        // Kind 9 builds the reading form of the dispatcher. It joins each event's chunk rows back
        // into one payload and appends a StoredEvent per row.
        new ResultDispatcher(store, events, context, 9).apply(cursor);
        assertEquals(2, events.size());
        assertArrayEquals(bytes, events.get(0).event.payload.bytes);
        assertEquals("json", events.get(0).event.payload.encoding.name);
        // A null code survives the round trip as null rather than being read back as zero.
        assertEquals(null, events.get(0).event.code);
    }

    @Test
    public void makesTheNamedBackendOnceAndNoneForAnUnnamedOne() {
        Context context = RuntimeEnvironment.getApplication();
        TransportBackendRegistry registry =
                new TransportBackendRegistry(context, new AnalyticsConfig(context, new WallTimeClock(), new UptimeClock()));

        // The first lookup creates the backend from its name. The second returns that same
        // instance from the registry instead of building another.
        TransportBackend backend = registry.getOrCreateBackend("cct");
        assertEquals("com.google.android.datatransport.cct.CctTransportBackend", backend.getClass().getName());
        assertSame(backend, registry.getOrCreateBackend("cct"));

        // A name with no backend yields null and leaves no entry in backends, so failed lookups
        // are not cached.
        assertNull(registry.getOrCreateBackend("unknown"));
        assertFalse(registry.backends.containsKey("unknown"));
    }

    // Metrics: the dropped-event rows become per-source counts with their reasons, with the window, storage and namespace.
    @Test
    public void droppedRowsBecomeClientMetrics() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        EventStore store = new EventStore(db, new EventStoreConfig(200, 10000, 4, 10485760L, 604800000L), new WallClock(), () -> "app");
        // Each row is a (log source, reason code, count) triple. Both rows name "src", so they are
        // grouped under a single source entry holding two items in row order.
        MatrixCursor rows = new MatrixCursor(new String[] {"log_source", "reason", "events_dropped_count"});
        rows.addRow(new Object[] {"src", 2, 3L});
        // The assertion below shows reason 2 becoming CACHE_FULL and reason 9 becoming
        // REASON_UNKNOWN.
        rows.addRow(new Object[] {"src", 9, 1L});
        // The time is taken before building, so the window's end can be checked as no earlier than
        // this moment.
        long before = System.currentTimeMillis();
        ClientMetrics metrics = (ClientMetrics) new ResultDispatcher(store, new HashMap<>(), new MetricsBuilder(), 10).apply(rows);
        NamedList source = (NamedList) metrics.sourceMetrics.get(0);
        assertEquals(1, metrics.sourceMetrics.size());
        assertEquals("src", source.name);
        DroppedEvent full = (DroppedEvent) source.items.get(0);
        DroppedEvent unknown = (DroppedEvent) source.items.get(1);
        assertEquals(Arrays.asList(3L, Payload.CACHE_FULL, 1L, Payload.REASON_UNKNOWN), Arrays.asList(full.count, full.reason, unknown.count, unknown.reason));
        assertTrue(metrics.timeWindow.endMs >= before);
        StorageStats stats = (StorageStats) metrics.storageMetrics.source;
        assertTrue(stats.usedBytes > 0);
        assertEquals(EventStoreConfig.DEFAULT.maxStorageSizeInBytes, stats.maxBytes);
        assertEquals("app", metrics.appNamespace);
    }
}
