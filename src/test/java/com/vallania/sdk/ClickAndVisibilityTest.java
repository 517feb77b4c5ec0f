/*
 * Drives AdClickHelper's click guard, VisibilityTracker and TouchClickHandler on a Robolectric
 * activity. AdClickHelper keeps its last click time in a static field shared by all calls, so
 * tests reset or shift it. Main-looper time is advanced by hand to pass the loading timeout.
 * Touches are built with MotionEvent.obtain at chosen x positions, inside or outside a view laid
 * out at 100×50.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.vallania.sdk.base.common.view.LoadingView;
import com.vallania.sdk.flow.components.helper.AdClickHelper;
import com.vallania.sdk.flow.components.helper.TouchClickDelegate;
import com.vallania.sdk.flow.components.helper.TouchClickHandler;
import com.vallania.sdk.flow.components.helper.VisibilityTracker;
import com.vallania.sdk.flow.components.video.VisibilityListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** An ad view's clicks and visibility: the click guard, the visibility tracker and the touch click handler. */
@RunWith(RobolectricTestRunner.class)
public class ClickAndVisibilityTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aFullScreenClickShowsTheLoadingViewUntilItsTimeoutIsOver() {
        List<Boolean> clicks = new ArrayList<>();
        FrameLayout loading = new FrameLayout(activity);
        activity.setContentView(loading);
        // A "reward" click is allowed at once (callback true) and adds a LoadingView as the
        // container's first child.
        AdClickHelper.handleAdClick("reward", loading, clicks::add);
        assertEquals("[true]", clicks.toString());
        assertTrue(loading.getChildAt(0) instanceof LoadingView);
        // the settings' loading timeout (5 s) and one second more
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(6000));
        assertEquals(View.GONE, loading.getChildAt(0).getVisibility());
        // Finishing the load removes the hidden loading view, leaving the container empty.
        AdClickHelper.handleLoadingFinish(loading);
        assertEquals(0, loading.getChildCount());
    }

    @Test
    public void aBannerClickWithoutLoadingBlocksASecondClickWithinTheRedirectTimeout() {
        List<Boolean> clicks = new ArrayList<>();
        // Reset because the static time may hold a click from an earlier test, which would block
        // the first click here.
        AdClickHelper.lastClickTime = 0;
        AdClickHelper.handleAdClick("banner", new FrameLayout(activity), clicks::add);
        // The second click falls inside the guard window, so it never reaches the callback and the
        // list stays at one entry.
        AdClickHelper.handleAdClick("banner", new FrameLayout(activity), clicks::add);
        assertEquals("[false]", clicks.toString());
        // Moving the last click 3001 ms into the past puts it just beyond a 3 s window, so the
        // next banner click passes and again reports false.
        AdClickHelper.lastClickTime -= 3001;
        AdClickHelper.handleAdClick("banner", new FrameLayout(activity), clicks::add);
        assertEquals("[false, false]", clicks.toString());
    }

    @Test
    public void aTrackedViewIsVisibleOnScreenAndHiddenWhenRemoved() {
        List<String> events = new ArrayList<>();
        View view = new View(activity);
        new VisibilityTracker(view, new VisibilityListener() {
            @Override
            public void onVisible() {
                events.add("visible");
            }

            @Override
            public void onHidden() {
                events.add("hidden");
            }
        });
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // The view is given a 100×50 size so it has area on screen and can be seen as visible.
        root.addView(view, new FrameLayout.LayoutParams(100, 50));
        Await.until(() -> !events.isEmpty());
        root.removeView(view);
        // Removal reports hidden synchronously, which is why this assertion needs no wait.
        assertEquals("[visible, hidden]", events.toString());
    }

    @Test
    public void aTouchClicksOnlyWhenReleasedInsideTheView() {
        List<View> clicks = new ArrayList<>();
        View view = new View(activity);
        // The bounds are x 0..100 and y 0..50; the touches below use y 10.
        view.layout(0, 0, 100, 50);
        TouchClickHandler handler = new TouchClickHandler(new boolean[1], new TouchClickDelegate(clicks::add, view));

        handler.onTouch(view, touch(MotionEvent.ACTION_DOWN, 10));
        // Released at x 200, outside the 100-wide view, so the press does not count as a click.
        handler.onTouch(view, touch(MotionEvent.ACTION_UP, 200));
        assertEquals(0, clicks.size());

        handler.onTouch(view, touch(MotionEvent.ACTION_DOWN, 10));
        // Released at x 20, inside the bounds, giving exactly one click.
        handler.onTouch(view, touch(MotionEvent.ACTION_UP, 20));
        assertEquals(1, clicks.size());
    }

    private static MotionEvent touch(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 10, 0);
    }
}
