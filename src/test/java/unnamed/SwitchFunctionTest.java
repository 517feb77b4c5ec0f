/*
 * Each test makes a SwitchFunction from a mode number alone and invokes it with one argument; the
 * mode decides how that argument is read, changed or turned into a result. StateCheckContinuation
 * is likewise picked by its third constructor argument, and its suspending invoke is called from
 * Java with the DONE continuation, so each result comes back directly. Some modes work on static
 * state, namely Listeners.listeners and StatusFlows.statuses, which outlives a single test, so the
 * listener test clears the list in a finally block. Robolectric provides Bitmap and the JSON
 * classes on the JVM.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The kind switch SwitchFunction (plugins, notifications, daily preferences, listeners, text, states and dispatchers, images) and the state checks of StateCheckContinuation. */
@RunWith(RobolectricTestRunner.class)
public class SwitchFunctionTest {
    /**
     * An empty context and a resumeWith that ignores its result let the tests call suspending
     * functions from Java; the tests rely on each call returning its value directly instead of
     * suspending.
     */
    private static final Continuation<Object> DONE = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void bodyProgressPluginRegistersItsTwoHooks() {
        SerialScope scope = new SerialScope(new ScopeOwner());
        // Running the plugin body against a scope registers the two handlers that the assertions
        // below look up by key.
        ProgressAttributeKeys.bodyProgressPlugin.body.invoke(scope);
        assertEquals("BodyProgress", ProgressAttributeKeys.bodyProgressPlugin.name);
        assertTrue(scope.handlers.get(ScopeKeys.ACTION_KEY) instanceof ActionHandler);
        assertTrue(scope.handlers.get(ConfigKeys.STATE_KEY) instanceof StateCheckContinuation);
    }

    @Test
    public void stateChecksReadyOnceLoadedOrFailedAndResetTheCompanion() {
        // The third argument picks which check the continuation runs; mode 8 answers true for a
        // pair whose first element is true.
        StateCheckContinuation ready = new StateCheckContinuation(2, null, 8);
        assertEquals(true, ready.invoke(new Pair<>(true, null), DONE));
        // Mode 1 answers false for a TerminalState, and mode 2 answers true for the ShutDown work
        // state.
        assertEquals(false, new StateCheckContinuation(2, null, 1).invoke(new TerminalState(), DONE));
        assertEquals(true, new StateCheckContinuation(2, null, 2).invoke(WorkState.ShutDown, DONE));

        g companion = new g();
        companion.lastEvent.setValue("shown");
        // Mode 13, given a v built from the companion, clears the companion's lastEvent to null.
        new StateCheckContinuation(2, null, 13).invoke(new v(companion), DONE);
        assertNull(companion.lastEvent.getValue());
    }

    @Test
    public void storedNotificationsAreDecryptedOnceAndKeepOnlyObjects() {
        List<String> reads = new ArrayList<>();
        // The reader records every key it is asked for, and the decrypting function always returns
        // an array holding an object, a number and a string.
        NotificationStore store = new NotificationStore((key, def) -> {
            reads.add(key);
            return "enc";
        }, text -> "[{\"priority\":3}, 5, \"x\"]");
        List<?> first = (List<?>) new SwitchFunction(18).invoke(store);
        List<?> second = (List<?>) new SwitchFunction(18).invoke(store);
        // Only the JSON object survives, so the number 5 and the string "x" are dropped.
        assertEquals(1, first.size());
        assertEquals(3, new SwitchFunction(16).invoke(first.get(0)));
        assertEquals(second, first);
        // Two calls read the store under one key only once, so the second call reuses the first
        // result.
        assertEquals(Collections.singletonList("inapp_notifs_cs"), reads);

        NotificationStore broken = new NotificationStore((key, def) -> "enc", text -> "not json");
        // When the decrypted text is not JSON, mode 15 yields an empty list rather than throwing.
        assertTrue(((List<?>) new SwitchFunction(15).invoke(broken)).isEmpty());
    }

    @Test
    public void dailyPreferencesKeepOnlyTodayAndCountThem() {
        // Today's key comes from the current time, so this test always matches the date on which
        // it runs.
        String today = DateKeys.formatDate(System.currentTimeMillis());
        PreferenceKey<Set<String>> kept = new PreferenceKey<>("kept");
        PreferenceKey<Set<String>> stale = new PreferenceKey<>("stale");
        MutablePreferences prefs = new MutablePreferences(false);
        prefs.set(kept, new HashSet<>(List.of(today, "2001-01-01")));
        prefs.set(stale, new HashSet<>(List.of("2001-01-01")));
        // Mode 99 keeps only today's date in each set, drops a key whose set no longer holds any
        // date, and writes a count.
        new SwitchFunction(99).invoke(prefs);
        Map<PreferenceKey<?>, Object> map = prefs.asMap();
        assertEquals(Collections.singleton(today), map.get(kept));
        assertFalse(map.containsKey(stale));
        // One key still holds today, and the stored count is 1.
        assertEquals(1L, map.get(DateKeys.ACTIVE_COUNT_KEY));
    }

    @Test
    public void listenersAreToldInOrder() {
        List<Object> told = new ArrayList<>();
        Listeners.listeners.add(value -> { told.add("a" + value); return kotlin.Unit.INSTANCE; });
        Listeners.listeners.add(value -> { told.add("b" + value); return kotlin.Unit.INSTANCE; });
        try {
            // Mode 28 calls every registered listener with the value, in the order they were
            // added.
            new SwitchFunction(28).invoke(1);
        } finally {
            // The list is static, so it is emptied here even when the assertion or the call fails.
            Listeners.listeners.clear();
        }
        assertEquals(List.of("a1", "b1"), told);
    }

    @Test
    public void switchFunctionMeasuresAndFormatsText() throws Exception {
        // Mode 2 gives the length of a string; mode 10 gives the length of the method's name, and
        // "PATCH" has 5 letters.
        assertEquals(3, new SwitchFunction(2).invoke("abc"));
        assertEquals(5, new SwitchFunction(10).invoke(new HttpMethod("PATCH")));
        // Mode 12 prints a tab, the name and " = ", followed by the second field, or by the third
        // when the second is null.
        assertEquals("\ta = b", new SwitchFunction(12).invoke(new PropertyEntry("a", null, "b")));
        assertEquals("\ta = 1", new SwitchFunction(12).invoke(new PropertyEntry("a", 1, "b")));
        assertEquals("7", new SwitchFunction(17).invoke(new JSONObject("{\"ti\":\"7\"}")));
        long before = System.currentTimeMillis() / 1000;
        // Without a "ti" key, mode 17 returns the current time in epoch seconds as text, so the
        // result is checked between two clock readings.
        long stamped = Long.parseLong((String) new SwitchFunction(17).invoke(new JSONObject()));
        assertTrue(stamped >= before && stamped <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void switchFunctionMarksStatesAndPicksDispatchers() {
        CharsetPreference preference = new CharsetPreference();
        // Mode 13 disables the preference and queues exactly one task on it.
        new SwitchFunction(13).invoke(preference);
        assertFalse(preference.enabled);
        assertEquals(1, preference.tasks.size());
        Pair key = new Pair("img", 1);
        new SwitchFunction(26).invoke(key);
        // Mode 26 marks the key IN_PROGRESS in a static map, so the state stays after the call.
        assertSame(LoadStatus.IN_PROGRESS, StatusFlows.statuses.get(key));

        assertSame(Dispatchers.getDefault(), new SwitchFunction(11).invoke(Dispatchers.getDefault()));
        // Mode 11 passes the default dispatcher back unchanged and gives null for an argument that
        // is not one.
        assertNull(new SwitchFunction(11).invoke("x"));
        ExecutorCoroutineDispatcher pool = ExecutorsKt.from(Executors.newSingleThreadExecutor());
        try {
            assertSame(pool, new SwitchFunction(19).invoke(pool));
            // Mode 19 passes an executor-backed dispatcher back and gives null for the unconfined
            // one.
            assertNull(new SwitchFunction(19).invoke(Dispatchers.getUnconfined()));
        } finally {
            // Closing the dispatcher shuts down its single thread.
            pool.close();
        }
    }

    @Test
    public void switchFunctionPairsOnlyASuccessfulImage() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        byte[] bytes = {1};
        // Mode 20 pairs the bitmap with its bytes by identity when the result type is SUCCESS.
        Pair pair = (Pair) new SwitchFunction(20).invoke(new ImageResult(bitmap, ResultType.SUCCESS, 5L, bytes, null));
        assertSame(bitmap, pair.getFirst());
        assertSame(bytes, pair.getSecond());
        // A NO_IMAGE result yields null instead of a pair.
        assertNull(new SwitchFunction(20).invoke(new ImageResult(null, ResultType.NO_IMAGE, -1L, null, null)));
    }
}
