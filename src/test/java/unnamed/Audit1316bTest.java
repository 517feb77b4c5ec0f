package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.work.Configuration;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** ResetOperation to SwitchCallback, round 2: the jobs that round 1 left without a test. */
@RunWith(RobolectricTestRunner.class)
public class Audit1316bTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // Work: case 11 cancels each unfinished work spec of the name, found through the Room query.
    @Test
    public void unfinishedWorkOfTheNameIsCancelled() {
        WorkManagerImpl base = WorkManagerImplExtKt.createTestWorkManager(context,
                new Configuration.Builder().setExecutor(Runnable::run).build(), new WorkManagerTaskExecutor(Runnable::run));
        List<UUID> cancelled = new ArrayList<>();
        WorkManagerImpl workManager = new WorkManagerImpl(context, base.getConfiguration(), base.getWorkTaskExecutor(),
                base.getWorkDatabase(), base.getSchedulers(), base.getProcessor(), base.getTrackers()) {
            @Override
            public Operation cancelWorkById(UUID id) {
                cancelled.add(id);
                return null;
            }
        };
        WorkDatabase database = base.getWorkDatabase();
        UUID[] ids = {UUID.randomUUID(), UUID.randomUUID(), UUID.randomUUID()};
        String[] names = {"sync", "sync", "other"};
        for (int i = 0; i < 3; i++) {
            WorkSpec spec = new WorkSpec(ids[i].toString(), "unnamed.SomeWorker");
            spec.state = i == 1 ? WorkInfo.State.CANCELLED : WorkInfo.State.RUNNING;
            database.workSpecDao().insertWorkSpec(spec);
            database.workNameDao().insert(new WorkName(names[i], ids[i].toString()));
        }
        new RunnableDispatcher(database, "sync", new WorkProcessor(workManager), 11).run();
        assertEquals(List.of(ids[0]), cancelled);
    }

    // Players: case 28 tracks the second library's queue: playing, reading, the current window and their timelines.
    @Test
    public void windowQueueUpdateTracksThePlayersWindows() {
        Object a = new Object();
        Object b = new Object();
        Timeline timeline = new Timeline() {
            @Override
            public int getPeriodCount() {
                return 2;
            }

            @Override
            public Object getUidOfPeriod(int periodIndex) {
                return periodIndex == 0 ? a : b;
            }
        };
        Player player = new Player() {
            @Override
            public Timeline getCurrentTimeline() {
                return timeline;
            }

            @Override
            public int getCurrentPeriodIndex() {
                return 0;
            }
        };
        WindowId first = () -> a;
        WindowId second = () -> b;
        WindowAnalyticsCollector collector = new WindowAnalyticsCollector(player);
        new RunnableDispatcher(new PlaybackSynchronizer(collector), BufferFactory.builder().addAll(Arrays.asList(first, second)), second, 28).run();
        PeriodQueueTracker tracker = collector.queueTracker;
        assertEquals(Arrays.asList(first, second), tracker.queue);
        assertSame(first, tracker.playing);
        assertSame(second, tracker.reading);
        assertSame(first, tracker.current);
        assertEquals(Arrays.asList(first, second), new ArrayList<>(tracker.timelines.keySet()));
    }

    // Metrics: the dropped-event rows become per-source counts with their reasons, with the window, storage and namespace.
    @Test
    public void droppedRowsBecomeClientMetrics() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        EventStore store = new EventStore(db, new EventStoreConfig(200, 10000, 4, 10485760L, 604800000L), new WallClock(), () -> "app");
        MatrixCursor rows = new MatrixCursor(new String[] {"log_source", "reason", "events_dropped_count"});
        rows.addRow(new Object[] {"src", 2, 3L});
        rows.addRow(new Object[] {"src", 9, 1L});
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

    // Text: a collection or map that holds itself prints a marker in its place.
    @Test
    public void selfReferencePrintsAMarker() {
        kotlin.collections.a<Object> collection = new kotlin.collections.a<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return List.of().iterator();
            }

            @Override
            public int size() {
                return 0;
            }
        };
        assertEquals("(this Collection)", new SwitchCallback(collection, 0).invoke(collection));
        assertEquals("7", new SwitchCallback(collection, 0).invoke(7));
        kotlin.collections.b<Object, Object> map = new kotlin.collections.b<Object, Object>() {
            @Override
            public int a() {
                return 0;
            }

            @Override
            public Set getEntries() {
                return Set.of();
            }
        };
        assertEquals("(this Map)=v", new SwitchCallback(map, 2).invoke(new AbstractMap.SimpleEntry<>(map, "v")));
        assertEquals("k=(this Map)", new SwitchCallback(map, 2).invoke(new AbstractMap.SimpleEntry<>("k", map)));
    }

    // Purchases: new purchases are logged with their details and the stored time moves; a billing version of 0
    // logs nothing and is skipped from then on.
    @Test
    public void newPurchasesAreLoggedWithTheirDetails() throws Exception {
        com.facebook.y.applicationContext = context;
        SharedPreferences prefs = context.getSharedPreferences("com.facebook.internal.iap.IAP_CACHE_GPBLV2V7", Context.MODE_PRIVATE);
        prefs.edit().putLong("TIME_OF_LAST_LOGGED_PURCHASE", 1000L).commit();
        ConcurrentHashMap<String, JSONObject> details = new ConcurrentHashMap<>();
        details.put("t1", new JSONObject().put("price", "1"));
        details.put("t2", new JSONObject().put("price", "2"));
        details.put("t3", new JSONObject().put("price", "3"));
        ConcurrentHashMap<String, JSONObject> purchases = new ConcurrentHashMap<>();
        purchases.put("t1", new JSONObject().put("purchaseToken", "t1").put("purchaseTime", 900L));
        purchases.put("t2", new JSONObject().put("purchaseToken", "t2").put("purchaseTime", 2000L));
        ResourceHolder.logPurchaseDetails(purchases, details, false, "pkg", 5, true);
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("PurchaseLogger");
        assertEquals(1, logged.size());
        String message = logged.get(0).msg;
        assertTrue(message, message.startsWith("purchase {") && message.contains("\"purchaseToken\":\"t2\"")
                && message.contains("\"packageName\":\"pkg\"") && message.endsWith("details {\"price\":\"2\"} billing client 5 first launch"));
        assertEquals(2000L, prefs.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0));
        assertFalse(purchases.containsKey("t1"));
        try {
            ResourceHolder.logPurchaseDetails(purchases, details, false, "pkg", 0, true);
            assertTrue(zt0.a.contains(ResourceHolder.class));
            purchases.put("t3", new JSONObject().put("purchaseToken", "t3").put("purchaseTime", 3000L));
            ResourceHolder.logPurchaseDetails(purchases, details, false, "pkg", 5, true);
            assertEquals(1, ShadowLog.getLogsForTag("PurchaseLogger").size());
            assertEquals(2000L, prefs.getLong("TIME_OF_LAST_LOGGED_PURCHASE", 0));
        } finally {
            zt0.a.remove(ResourceHolder.class);
        }
    }
}
