package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** The lifecycle-bound flow state, the in-app suppression callback and the preference cleaner. */
@RunWith(RobolectricTestRunner.class)
public class Chain9DispatchTest {
    /** A lifecycle of the project's owners over a registry that the test moves. */
    private static final class TestLifecycle extends FlowHolder implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override public void addObserver(LifecycleObserver observer) { registry.addObserver(observer); }
        @Override public void removeObserver(LifecycleObserver observer) { registry.removeObserver(observer); }
        @Override public Lifecycle.State getCurrentState() { return registry.getCurrentState(); }
        @Override public Lifecycle getLifecycle() { return registry; }
    }

    /** The produced state: what the flow last gave. */
    private static final class TestState implements ProduceStateScope {
        Object value;

        @Override public Object getValue() { return value; }
        @Override public void setValue(Object value) { this.value = value; }
        @Override public CoroutineContext getCoroutineContext() { return EmptyCoroutineContext.INSTANCE; }
    }

    @Test
    public void flowStateFollowsTheFlowWhileStartedAndEndsWhenDestroyed() {
        TestLifecycle lifecycle = new TestLifecycle();
        lifecycle.registry.setCurrentState(Lifecycle.State.CREATED);
        MutableStateFlow<Object> flow = StateFlowKt.MutableStateFlow("a");
        TestState state = new TestState();
        List<Object> ended = new ArrayList<>();
        kotlin.coroutines.Continuation<Object> caller = new kotlin.coroutines.Continuation<Object>() {
            // The composition's effects run on the main thread.
            @Override public CoroutineContext getContext() { return Dispatchers.getMain(); }
            @Override public void resumeWith(Object result) { ended.add(result); }
        };
        MultiTaskSuspendLambda producer = new MultiTaskSuspendLambda(lifecycle, LifecycleState.STARTED, EmptyCoroutineContext.INSTANCE, flow, null, 1);
        producer.invoke(state, caller);
        shadowOf(Looper.getMainLooper()).idle();
        // Below STARTED nothing is collected.
        assertNull(state.value);
        lifecycle.registry.setCurrentState(Lifecycle.State.RESUMED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", state.value);
        flow.setValue("b");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", state.value);
        // Back below STARTED the collection stops: later values are not taken.
        lifecycle.registry.setCurrentState(Lifecycle.State.CREATED);
        shadowOf(Looper.getMainLooper()).idle();
        flow.setValue("c");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", state.value);
        assertTrue(ended.isEmpty());
        lifecycle.registry.setCurrentState(Lifecycle.State.DESTROYED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ended.size());
    }

    @Test
    public void onlyASuppressedInAppIsRecordedWithItsIdPivotAndGroup() throws Exception {
        FrequencyCapStore store = new FrequencyCapStore();
        BooleanHolder flag = new BooleanHolder();
        LambdaDispatcher callback = new LambdaDispatcher(0, store, flag);
        assertEquals(false, callback.invoke(new JSONObject("{\"ti\":\"7\"}")));
        assertFalse(flag.value);
        assertTrue(store.suppressedInApps.isEmpty());

        assertEquals(true, callback.invoke(new JSONObject("{\"suppressed\":true,\"ti\":\"42\",\"wzrk_cgId\":3}")));
        assertTrue(flag.value);
        Map<String, Object> entry = store.suppressedInApps.get(0);
        assertEquals("42_" + store.dateFormat.format(new java.util.Date()), entry.get("wzrk_id"));
        assertEquals("wzrk_default", entry.get("wzrk_pivot"));
        assertEquals(3, entry.get("wzrk_cgId"));
    }

    @Test
    public void cleanerStampsFetchedKeysAndDeletesOnlyUnlistedExpiredOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TimestampStore files = new TimestampStore(new PreferenceSource(context, "chain9_files"));
        TimestampStore assets = new TimestampStore(new PreferenceSource(context, "chain9_assets"));
        JobRegistry jobs = new JobRegistry();
        PreferenceCleaner cleaner = new PreferenceCleaner(jobs, new WorkScope(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()), EmptyCoroutineContext.INSTANCE), assets, files, null);

        // A fetched key is stamped in both stores with its expiry, 14 days on, before the delegate gets it.
        List<Object> delivered = new ArrayList<>();
        Pair<String, String> fetched = new Pair<>("https://a/x.png", "image");
        long before = System.currentTimeMillis();
        new LambdaDispatcher(1, cleaner, (kotlin.jvm.functions.Function1<Object, Object>) key -> delivered.add(key)).invoke(fetched);
        assertSame(fetched, delivered.get(0));
        long stamp = files.source.getPreferences().getLong("https://a/x.png", 0L);
        assertTrue(stamp >= before + 14L * 86_400_000L);
        assertEquals(stamp, assets.source.getPreferences().getLong("https://a/x.png", 0L));

        SharedPreferences prefs = files.source.getPreferences();
        prefs.edit().putLong("old", 100L).putLong("listed", 100L).commit();
        long now = 1_000L;
        PreferenceCleaner.collectUnusedKeys(cleaner, List.of("listed"), now, Set.of("old", "listed", "https://a/x.png"), 0);
        Job deletion = jobs.jobs.get(0);
        for (int i = 0; i < 500 && !deletion.isCompleted(); i++) Thread.sleep(10);
        assertFalse(prefs.contains("old"));
        assertTrue(prefs.contains("listed"));
        assertTrue(prefs.contains("https://a/x.png"));
    }
}
