/*
 * Drives RemoteConfigManager in each role it takes on, chosen by the constructor used, with the
 * shared fields store, config, cache and owner set or cast by hand to the type that role expects.
 * Settings tests persist through the account's io executor and a FileHelper over the test
 * application. Dispatcher tests swap in an executor that only records or rejects. Scheduling runs
 * on the paused main looper, and fetch tests run the suspending initialize inside runBlocking.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.p1;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.MutexKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RemoteConfigManager's roles: product-config settings, dispatcher, model store, schedule, watchdog, fetches. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The account id goes into the settings directory name, as the path checked in
     * onlyPositiveChangedValuesArePersisted shows.
     */
    private final CleverTapInstanceConfig account = new CleverTapInstanceConfig("acc12");

    private RemoteConfigManager settings(String appName) {
        return new RemoteConfigManager(appName, account, new FileHelper(app));
    }

    /**
     * Waits for an empty task on the account's io executor; the tests rely on it finishing after
     * the settings writes queued before it.
     */
    private void drainIo() throws Exception {
        TaskExecutors.forConfig(account).io.submit(() -> { }).get();
    }

    @Test
    public void changedSettingsArePersistedAndReadBackFromTheFile() throws Exception {
        RemoteConfigManager m = settings("persisted");
        m.onSettingChanged(9, "rc_n");
        m.onSettingChanged(30, "rc_w");
        drainIo();
        // A second instance for the same app name reads back what the first one wrote.
        RemoteConfigManager again = settings("persisted");
        again.loadSettingsFromFile((FileHelper) again.cache);
        assertEquals(9, again.getNoOfCallsInAllowedWindow());
        assertEquals(30, again.getWindowIntervalInMinutes());
    }

    @Test
    public void loadedSettingsSkipEmptyValuesTruncateAndFallBack() throws Exception {
        RemoteConfigManager m = settings("loaded");
        // The empty rc_w is skipped, leaving 60; "90.9" is cut to 90; "many" does not parse, so
        // rc_n falls back to 5.
        m.loadSettings(new JSONObject().put("rc_w", "").put("fetch_min_interval_seconds", "90.9").put("rc_n", "many"));
        assertEquals(60, m.getWindowIntervalInMinutes());
        assertEquals(90L, m.getMinFetchIntervalInSeconds());
        assertEquals(5, m.getNoOfCallsInAllowedWindow());
        // Neither parsing nor loading malformed settings text throws.
        m.loadSettings(m.parseSettings("{not json"));
        m.loadSettings(new JSONObject().put("fetch_min_interval_seconds", "soon"));
        // A bad value does not keep the earlier 90: the interval falls back to 720.
        assertEquals(720L, m.getMinFetchIntervalInSeconds());
        assertThrows(IllegalArgumentException.class, () -> m.loadSettingsFromFile(null));
    }

    @Test
    public void onlyPositiveChangedValuesArePersisted() throws Exception {
        RemoteConfigManager m = settings("unchanged");
        // 0 is not positive, and 5 and 60 equal the defaults seen above, so none of them counts as
        // a change to write.
        m.onSettingChanged(0, "rc_n");
        m.onSettingChanged(5, "rc_n");
        m.onSettingChanged(60, "rc_w");
        m.onSettingChanged(9, "ts");
        drainIo();
        assertFalse(new File(app.getFilesDir(), "Product_Config_acc12_unchanged/config_settings.json").exists());
        // The ts entry still holds the string "0" after the call with 9.
        assertEquals("0", ((Map<?, ?>) m.store).get("ts"));
    }

    /**
     * An executor whose execute never runs the task: it either records the task for the test to
     * run by hand or throws RejectedExecutionException. The pool sizes and queue go unused because
     * execute is overridden.
     */
    private static ThreadPoolExecutor recorder(List<Runnable> handed, boolean reject) {
        return new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new SynchronousQueue<>()) {
            @Override
            public void execute(Runnable command) {
                if (reject) {
                    throw new RejectedExecutionException();
                }
                handed.add(command);
            }
        };
    }

    /**
     * Each call goes through DispatchingClient with a body supplier returning "body", and reports
     * the response or the failure message into answers; when the list is null, the callbacks must
     * never fire.
     */
    private static AsyncCall call(RemoteConfigManager dispatcher, List<Object> answers) {
        return new AsyncCall(new HttpCall(new DispatchingClient(dispatcher), () -> "body"), new CallCallback() {
            @Override
            public void onResponse(HttpCall call, Object response) {
                answers.add(response);
            }

            @Override
            public void onFailure(HttpCall call, IOException e) {
                answers.add(e.getMessage());
            }
        });
    }

    @Test
    public void dispatcherRunsAPromotedCallAndFinishesIt() {
        RemoteConfigManager d = new RemoteConfigManager(3);
        List<Runnable> handed = new ArrayList<>();
        List<Object> answers = new ArrayList<>();
        d.owner = recorder(handed, false);
        AsyncCall c = call(d, answers);
        ((ArrayDeque<Object>) d.store).add(c);
        // store is the dispatcher's waiting deque and config its running deque, as the asserts
        // read them; promotion moves c across and hands it to the executor.
        d.promoteCalls();
        assertEquals(List.of(c), handed);
        assertTrue(((ArrayDeque<?>) d.config).contains(c));
        // Running the call by hand delivers "body", finishes it out of the running deque and
        // leaves its host count at 0.
        c.run();
        assertEquals(List.of("body"), answers);
        assertTrue(((ArrayDeque<?>) d.config).isEmpty());
        assertEquals(0, c.hostCallCount.get());
    }

    @Test
    public void hostCapSkipsACallTotalCapStopsTheScanAndASecondFinishThrows() {
        RemoteConfigManager d = new RemoteConfigManager(3);
        List<Runnable> handed = new ArrayList<>();
        d.owner = recorder(handed, false);
        ArrayDeque<Object> running = (ArrayDeque<Object>) d.config;
        ArrayDeque<Object> waiting = (ArrayDeque<Object>) d.store;
        // 62 placeholders leave room for just two more calls before the running total reaches 64.
        for (int i = 0; i < 62; i++) {
            running.add(new Object());
        }
        AsyncCall busyHost = call(d, null), b = call(d, null), c = call(d, null), late = call(d, null);
        // A host count of 5 is at the host cap, so busyHost is skipped but the scan goes on.
        busyHost.hostCallCount.set(5);
        waiting.addAll(List.of(busyHost, b, c, late));
        // b and c bring the total to 64, so the scan stops and late stays queued behind busyHost.
        d.promoteCalls();
        assertEquals(List.of(b, c), handed);
        assertEquals(List.of(busyHost, late), new ArrayList<>(waiting));
        // Finishing b drops the total to 63, which lets late be promoted, while busyHost stays
        // held by its host count.
        d.finish(b);
        assertEquals(List.of(b, c, late), handed);
        // b is no longer running, so finishing it a second time fails the dispatcher's assertion.
        assertThrows(AssertionError.class, () -> d.finish(b));
    }

    @Test
    public void aRejectedCallFailsAndIsStillFinished() {
        RemoteConfigManager d = new RemoteConfigManager(3);
        List<Object> answers = new ArrayList<>();
        d.owner = recorder(null, true);
        AsyncCall c = call(d, answers);
        ((ArrayDeque<Object>) d.store).add(c);
        // The rejected call is failed with "executor rejected", wrapping the rejection as its
        // cause, and is still finished, so the running deque empties.
        d.promoteCalls();
        assertEquals(List.of("executor rejected"), answers);
        assertTrue(c.call.failure.getCause() instanceof RejectedExecutionException);
        assertTrue(((ArrayDeque<?>) d.config).isEmpty());
    }

    static class Model extends StoredModel {
    }

    @Test
    public void modelStoreCreatesOnceUnderTheKeyAndClearsTheOneReplaced() {
        ModelStore store = new ModelStore();
        List<Object> keys = new ArrayList<>();
        // A stale model already sits under "k"; its onCleared shows when it is replaced.
        store.models.put("k", new StoredModel() {
            @Override
            public void onCleared() {
                keys.add("stale cleared");
            }
        });
        RemoteConfigManager m = new RemoteConfigManager(store, new ModelFactory() {
            @Override
            public StoredModel create(Class<?> modelClass) {
                return new Model();
            }

            @Override
            public StoredModel createWithExtras(Class<?> modelClass, MutableViewModelExtras extras) {
                // The store goes through createWithExtras, handing over the key in the extras
                // under ModelKeys.KEY.
                keys.add(extras.map.get(ModelKeys.KEY));
                return create(modelClass);
            }
        }, new MutableViewModelExtras(0));
        StoredModel created = m.getOrCreateInstance("k", JvmClassMappingKt.getKotlinClass(Model.class));
        // The second lookup returns the same instance without calling the factory again; the order
        // of keys shows the factory ran before the stale model was cleared.
        assertSame(created, m.getOrCreateInstance("k", JvmClassMappingKt.getKotlinClass(Model.class)));
        assertEquals(List.of("k", "stale cleared"), keys);
    }

    @Test
    public void permissionAnswersComeFromTheContextAndAreCached() {
        shadowOf(app).grantPermissions("android.permission.WAKE_LOCK");
        assertTrue(new RemoteConfigManager().hasWakeLockPermission(app));
        RemoteConfigManager m = new RemoteConfigManager();
        shadowOf(app).denyPermissions("android.permission.ACCESS_NETWORK_STATE");
        assertFalse(m.hasAccessNetworkStatePermission(app));
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE");
        // The first, denied answer is cached on this instance, so the later grant is not seen.
        assertFalse(m.hasAccessNetworkStatePermission(app));
    }

    /**
     * In the scheduling role, store maps each item to its posted runnable and owner posts through
     * a handler on the main looper.
     */
    private RemoteConfigManager schedule() {
        RemoteConfigManager s = new RemoteConfigManager();
        s.store = new LinkedHashMap<>();
        s.cache = new Object();
        s.owner = new HandlerHelper(new Handler(Looper.getMainLooper()));
        return s;
    }

    @Test
    public void scheduledItemIsRemovedAfterNinetyMinutes() {
        RemoteConfigManager s = schedule();
        ScheduledItem item = new ScheduledItem();
        s.scheduleRemoval(item);
        assertEquals(19, ((DispatchRunnable) ((Map<?, ?>) s.store).get(item)).kind);
        // The paused main looper runs posts only when the clock is advanced: at 89 minutes the
        // item is still there, and at 90 it is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(89));
        assertTrue(((Map<?, ?>) s.store).containsKey(item));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(((Map<?, ?>) s.store).containsKey(item));
    }

    @Test
    public void removingAnItemEarlyCancelsItsPost() {
        RemoteConfigManager s = schedule();
        ScheduledItem item = new ScheduledItem();
        s.scheduleRemoval(item);
        Runnable task = (Runnable) ((Map<?, ?>) s.store).get(item);
        // Early removal also takes the post off the handler, so it can never fire later.
        s.removeCallback(item);
        assertFalse(((HandlerHelper) s.owner).handler.hasCallbacks(task));
    }

    @Test
    public void watchdogRegistersItsReceiverOnce() {
        RemoteConfigManager w = new RemoteConfigManager();
        PropertyChangeReceiver receiver = new PropertyChangeReceiver();
        w.config = app;
        w.owner = receiver;
        w.start();
        w.start();
        // Counts registrations of this same receiver instance with the expected action.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream().filter(r -> r.broadcastReceiver == receiver
                && r.intentFilter.hasAction("com.dt.ignite.service.action.PROPERTY_CHANGED")).count());
    }

    @Test
    public void flushHandsItsListToTheTrackerOnce() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        CountDownLatch tracked = new CountDownLatch(1);
        // Any request to the local server answers 204 and releases the latch.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            tracked.countDown();
        });
        server.start();
        try {
            RemoteConfigManager f = new RemoteConfigManager(0);
            f.store = new p1();
            f.owner = List.of("http://localhost:" + server.getAddress().getPort() + "/track");
            f.flush();
            // flush clears its list before returning, while the tracking request may arrive later;
            // the latch waits up to ten seconds for it.
            assertNull(f.owner);
            assertTrue(tracked.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Runs the suspending initialize to completion in runBlocking; the lambda is the coroutine
     * body that passes its continuation to initialize, and any exception from initialize surfaces
     * here.
     */
    private static void initialize(RemoteConfigManager m) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> m.initialize(cont));
    }

    /**
     * In the fetch role, store is a SyncRepository whose listener records each result's value and
     * whose fetch records the useCache flag, failing with "offline" only on the first call, and
     * only when that call asks for the cache. config is an uncompleted CompletableDeferred with no
     * parent, and owner is an unlocked Mutex.
     */
    private static RemoteConfigManager fetcher(List<Object> asked, List<Object> heard) {
        RemoteConfigManager m = new RemoteConfigManager();
        m.store = new SyncRepository(result -> heard.add(result.value), (useCache, cont) -> {
            asked.add(useCache);
            if (asked.size() == 1 && useCache) {
                throw new IllegalStateException("offline");
            }
            return new FetchResult("configs " + useCache);
        });
        m.config = CompletableDeferredKt.CompletableDeferred((Job) null);
        m.owner = MutexKt.Mutex(false);
        return m;
    }

    @Test
    public void initializeFetchesOnceAndTellsTheListener() throws Exception {
        List<Object> asked = new ArrayList<>(), heard = new ArrayList<>();
        RemoteConfigManager m = fetcher(asked, heard);
        initialize(m);
        // asked stays at one entry: once config is completed, the second initialize does not fetch
        // again.
        initialize(m);
        assertEquals(List.of(false), asked);
        assertEquals(List.of("configs false"), heard);
        assertTrue(((CompletableDeferred<?>) m.config).isCompleted());
    }

    @Test
    public void cachedConfigsFetchThroughTheRunnerAndAFailedFetchIsRetried() throws Exception {
        List<Object> asked = new ArrayList<>(), heard = new ArrayList<>();
        RemoteConfigManager m = fetcher(asked, heard);
        // A non-null cache makes the fetch ask for cached configs, so useCache is true.
        m.cache = List.of("cached");
        assertThrows(IllegalStateException.class, () -> initialize(m));
        // The failed fetch leaves config uncompleted, so the next initialize tries again and
        // succeeds.
        assertFalse(((CompletableDeferred<?>) m.config).isCompleted());
        initialize(m);
        assertEquals(List.of(true, true), asked);
        assertEquals(List.of("configs true"), heard);
    }
}
