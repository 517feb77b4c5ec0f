package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Audit of SwitchFunction to ZIndexModifier: the jobs that no test reached. */
@RunWith(RobolectricTestRunner.class)
public class Audit1317Test {

    @Test
    public void switchFunctionMeasuresAndFormatsText() throws Exception {
        assertEquals(3, new SwitchFunction(2).invoke("abc"));
        assertEquals(5, new SwitchFunction(10).invoke(new HttpMethod("PATCH")));
        assertEquals("\ta = b", new SwitchFunction(12).invoke(new PropertyEntry("a", null, "b")));
        assertEquals("\ta = 1", new SwitchFunction(12).invoke(new PropertyEntry("a", 1, "b")));
        assertEquals("7", new SwitchFunction(17).invoke(new JSONObject("{\"ti\":\"7\"}")));
        long before = System.currentTimeMillis() / 1000;
        long stamped = Long.parseLong((String) new SwitchFunction(17).invoke(new JSONObject()));
        assertTrue(stamped >= before && stamped <= System.currentTimeMillis() / 1000);
    }

    @Test
    public void switchFunctionMarksStatesAndPicksDispatchers() {
        CharsetPreference preference = new CharsetPreference();
        new SwitchFunction(13).invoke(preference);
        assertFalse(preference.enabled);
        assertEquals(1, preference.tasks.size());
        Pair key = new Pair("img", 1);
        new SwitchFunction(26).invoke(key);
        assertSame(LoadStatus.IN_PROGRESS, StatusFlows.statuses.get(key));

        assertSame(Dispatchers.getDefault(), new SwitchFunction(11).invoke(Dispatchers.getDefault()));
        assertNull(new SwitchFunction(11).invoke("x"));
        ExecutorCoroutineDispatcher pool = ExecutorsKt.from(Executors.newSingleThreadExecutor());
        try {
            assertSame(pool, new SwitchFunction(19).invoke(pool));
            assertNull(new SwitchFunction(19).invoke(Dispatchers.getUnconfined()));
        } finally {
            pool.close();
        }
    }

    @Test
    public void switchFunctionPairsOnlyASuccessfulImage() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        byte[] bytes = {1};
        Pair pair = (Pair) new SwitchFunction(20).invoke(new ImageResult(bitmap, ResultType.SUCCESS, 5L, bytes, null));
        assertSame(bitmap, pair.getFirst());
        assertSame(bytes, pair.getSecond());
        assertNull(new SwitchFunction(20).invoke(new ImageResult(null, ResultType.NO_IMAGE, -1L, null, null)));
    }

    @Test
    public void successOfATaskReachesItsHostsHandler() {
        int[] handled = new int[1];
        new TaskSuccessListener(new TaskHost((TaskHandler) () -> handled[0]++), 0).onSuccess(null);
        assertEquals(1, handled[0]);
    }

    @Test
    public void theCleverTapIdSendsEveryVariableWithItsType() throws Exception {
        VariablesState state = new VariablesState();
        state.values.put("a", 1);
        Map<String, Object> group = new HashMap<>();
        group.put("x", "s");
        group.put("f", "u");
        state.values.put("g", group);
        state.types.put("a", "integer");
        state.types.put("g.f", "file");
        CleverTapInstanceConfig config = new CleverTapInstanceConfig("a1");
        SyncQueue queue = new SyncQueue();
        CleverTapInstance instance = new CleverTapInstance();
        instance.core = new CleverTapCore(state, new SyncDispatcher(config, queue));

        // The messaging SDK hands the ID on through its deferred task.
        new TaskRunnable(24, new VariablesSyncListener(instance), "id").run();

        assertEquals(1, queue.pending.size());
        SyncQueue.Request request = queue.pending.get(0);
        assertSame(config, request.config);
        assertEquals(8, request.type);
        assertSame(SyncCallback.INSTANCE, request.callback);
        assertEquals("varsPayload", request.payload.getString("type"));
        JSONObject vars = request.payload.getJSONObject("vars");
        assertEquals("integer", vars.getJSONObject("a").getString("type"));
        assertEquals(1, vars.getJSONObject("a").getInt("defaultValue"));
        assertEquals("string", vars.getJSONObject("g.x").getString("type"));
        assertEquals("file", vars.getJSONObject("g.f").getString("type"));
        assertEquals("u", vars.getJSONObject("g.f").getString("defaultValue"));
        assertEquals(3, vars.length());
    }

    @Test
    public void animatorListenersClearTheirHoldersAndALooperStartsAgain() {
        FrameLayout view = new FrameLayout(RuntimeEnvironment.getApplication());
        ActionBarOverlayLayout overlay = new ActionBarOverlayLayout(RuntimeEnvironment.getApplication());
        overlay.x = view.animate();
        overlay.k = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        new SwitchingAnimatorListener(overlay, 0).onAnimationCancel(animator);
        assertNull(overlay.x);
        assertFalse(overlay.k);

        HideBottomViewOnScrollBehavior behavior = new HideBottomViewOnScrollBehavior();
        behavior.h = view.animate();
        new SwitchingAnimatorListener(behavior, 3).onAnimationEnd(animator);
        assertNull(behavior.h);

        new SwitchingAnimatorListener(new AnimationLooper(animator), 2).onAnimationEnd(animator);
        assertTrue(animator.isStarted());
        animator.cancel();
    }

    @Test
    public void modeViewShowsOnStartAndIsOpaqueWithNoFadeAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout subDecor = new FrameLayout(activity);
        ActionBarContextView modeView = new ActionBarContextView(activity);
        subDecor.addView(modeView);
        PopupLayout popup = new PopupLayout(activity.getWindow(), subDecor, new AppCompatCallback() {
            @Override public void onSupportActionModeStarted(ActionMode mode) {}
            @Override public void onSupportActionModeFinished(ActionMode mode) {}
            @Override public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) { return null; }
        });
        popup.contentView = modeView;
        modeView.setVisibility(View.GONE);
        new TransitionAnimationListener(popup, 1).onDestroy();
        assertEquals(View.VISIBLE, modeView.getVisibility());

        modeView.setAlpha(0.5f);
        popup.animator = ViewCompat.animate(modeView);
        new TransitionAnimationListener(popup, 1).onAnimationEnd();
        assertEquals(1f, modeView.getAlpha(), 0f);
        assertNull(popup.animator);

        modeView.setAlpha(0.5f);
        popup.animator = ViewCompat.animate(modeView);
        new TransitionAnimationListener(new TransitionHolder(popup), 0).onAnimationEnd();
        assertEquals(1f, modeView.getAlpha(), 0f);
        assertNull(popup.animator);
    }

    @Test
    public void storeTakesEveryEntryOfAnotherAndSearchesSourceTrees() {
        ValueStore headers = new ValueStore((Object) new HashMap<String, List<String>>());
        headers.observe(new Listener() {
            @Override public Set<Map.Entry<String, List<String>>> getEntries() { return Collections.emptySet(); }
            @Override public boolean isValid() { return true; }
            @Override public String get(String key) { return null; }
            @Override public boolean isEmpty() { return false; }
            @Override public void forEachEntry(Function2 callback) {
                callback.invoke("Accept", Arrays.asList("a", "b"));
            }
        });
        assertEquals(Arrays.asList("a", "b"), headers.getValues("Accept"));

        SourceValue inner = new SourceValue();
        SourceInfo tree = new SourceInfo(Arrays.asList(new SourceValue(), new SourceInfo(Arrays.asList(inner))));
        assertTrue(headers.hasMatchingSource(tree, inner));
        assertFalse(headers.hasMatchingSource(tree, new SourceValue()));
        assertTrue(headers.hasMatchingSource(new SourceInfo(null), new SourceValue()));
    }
}
