/*
 * Checks how DrawableState and RetainedDrawable attach to Android's Drawable.Callback. Building a
 * DrawableState on a drawable is enough to route that drawable's callbacks to it. Each
 * invalidation raises invalidateTick and re-reads intrinsicSize, and scheduled frames are posted
 * to the main looper, where unscheduling cancels them. RetainedDrawable forwards its child's
 * invalidate, schedule and unschedule calls to its own callback, naming itself as the drawable,
 * and passes its bounds down to the child.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Drawable callbacks: a drawable's painter state and a drawable that keeps a child. */
@RunWith(RobolectricTestRunner.class)
public class DrawablesTest {

    @Test
    public void invalidatingTheDrawableRaisesTheTickAndReadsItsNewSize() {
        GradientDrawable drawable = new GradientDrawable();
        // The state hooks into the drawable as soon as it is built, and the tick starts at 0.
        DrawableState state = new DrawableState(drawable);
        assertEquals(0, state.invalidateTick.getValue());
        // No intrinsic size of its own yet.
        assertEquals(SizeHelper.UNSPECIFIED, ((SizeHelper) state.intrinsicSize.getValue()).packedValue);

        // setSize changes the intrinsic size and triggers one invalidation, so the tick moves from
        // 0 to 1 and the size is read again.
        drawable.setSize(10, 20);
        assertEquals(1, state.invalidateTick.getValue());
        // packedValue holds width and height in one long, which SizeHelper.width and
        // SizeHelper.height take apart.
        long size = ((SizeHelper) state.intrinsicSize.getValue()).packedValue;
        assertEquals(10f, SizeHelper.width(size), 0f);
        assertEquals(20f, SizeHelper.height(size), 0f);
        // A plain invalidation also counts and moves the tick from 1 to 2, even though the size
        // does not change.
        drawable.invalidateSelf();
        assertEquals(2, state.invalidateTick.getValue());
    }

    @Test
    public void theDrawablesFramesRunOnTheMainThreadUnlessUnscheduled() {
        ColorDrawable drawable = new ColorDrawable(0xff0000ff);
        // The state is not stored in a variable; building it is enough to take over the drawable's
        // scheduling.
        new DrawableState(drawable);
        List<String> ran = new ArrayList<>();
        Runnable first = () -> ran.add("first");
        Runnable second = () -> ran.add("second");
        // Both runnables are due 100 ms ahead, and the second is cancelled before the looper runs.
        drawable.scheduleSelf(first, SystemClock.uptimeMillis() + 100);
        drawable.scheduleSelf(second, SystemClock.uptimeMillis() + 100);
        drawable.unscheduleSelf(second);

        // Idling without moving the clock runs nothing, because both runnables are due later.
        ShadowLooper.idleMainLooper();
        assertTrue(ran.isEmpty());
        // Advancing the looper by 100 ms makes the first runnable due, while the cancelled one
        // never runs.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of("first"), ran);
    }

    @Test
    public void aKeptChildsCallbacksReachTheKeepersOwnCallback() {
        ColorDrawable child = new ColorDrawable(0xff00ff00);
        RetainedDrawable keeper = new RetainedDrawable(child);
        List<Object> calls = new ArrayList<>();
        // Each callback method records a different value (the drawable, the time, or the
        // runnable), so the list shows which call arrived and with what.
        keeper.setCallback(new Drawable.Callback() {
            @Override
            public void invalidateDrawable(Drawable who) {
                calls.add(who);
            }

            @Override
            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                calls.add(when);
            }

            @Override
            public void unscheduleDrawable(Drawable who, Runnable what) {
                calls.add(what);
            }
        });
        Runnable frame = () -> { };

        child.invalidateSelf();
        child.scheduleSelf(frame, 500L);
        child.unscheduleSelf(frame);
        assertEquals(3, calls.size());
        // The invalidation names the keeper, not the child, as the drawable to redraw.
        assertSame(keeper, calls.get(0));
        assertEquals(500L, calls.get(1));
        assertSame(frame, calls.get(2));

        // Bounds of 8 by 6 on the keeper reach the child as well.
        keeper.setBounds(0, 0, 8, 6);
        assertEquals(8, child.getBounds().width());
        assertFalse(child.getBounds().isEmpty());
    }
}
