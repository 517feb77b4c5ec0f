package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;
import com.vungle.ads.internal.ui.view.AdVideoView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** UI fragments: per-axis orientation helpers, global layout listeners, the touch repost lambda. */
@RunWith(RobolectricTestRunner.class)
public class Ui5ViewsTest {

    /** A layout manager under the library's short name, laying out nothing. */
    static final class PlainLayoutManager extends androidx.recyclerview.widget.l {
        @Override
        public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    static final class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            throw new AssertionError();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 0;
        }
    }

    @Test
    public void orientationHelperMeasuresAlongItsAxis() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recycler = new RecyclerView(context);
        PlainLayoutManager manager = new PlainLayoutManager();
        recycler.setLayoutManager(manager);
        recycler.setAdapter(new EmptyAdapter());
        recycler.setPadding(5, 7, 11, 13);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 300, 200);

        OrientationHelper horizontal = OrientationHelper.createOrientationHelper(manager, RecyclerView.HORIZONTAL);
        OrientationHelper vertical = OrientationHelper.createOrientationHelper(manager, RecyclerView.VERTICAL);
        assertEquals(Integer.MIN_VALUE, horizontal.lastOffset);
        assertEquals(300 - 5 - 11, horizontal.getTotalSpace());
        assertEquals(200 - 7 - 13, vertical.getTotalSpace());
        assertEquals(5, horizontal.getStartAfterPadding());
        assertEquals(300 - 11, horizontal.getEndAfterPadding());
        assertEquals(200, vertical.getEnd());
        assertEquals(13, vertical.getEndPadding());
        assertEquals(View.MeasureSpec.EXACTLY, horizontal.getMode());

        // A child's start and end take in its margins; its measurement in the other axis as well.
        View child = new View(context);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(40, 60);
        params.setMargins(3, 4, 6, 8);
        child.setLayoutParams(params);
        child.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        child.layout(10, 20, 50, 80);
        assertEquals(10 - 3, horizontal.getDecoratedStart(child));
        assertEquals(50 + 6, horizontal.getDecoratedEnd(child));
        assertEquals(40 + 3 + 6, horizontal.getDecoratedMeasurement(child));
        assertEquals(60 + 4 + 8, horizontal.getDecoratedMeasurementInOther(child));
        assertEquals(20 - 4, vertical.getDecoratedStart(child));
        assertEquals(80 + 8, vertical.getDecoratedEnd(child));
    }

    @Test
    public void orientationHelperRejectsAnOrientationWithNoAxis() {
        IllegalStateException error = assertThrows(IllegalStateException.class,
                () -> OrientationHelper.createOrientationHelper(new PlainLayoutManager(), 2));
        assertEquals("invalid orientation", error.getMessage());
    }

    @Test
    public void globalLayoutListenerRunsTheStepOfItsViewsKind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdVideoView video = new AdVideoView(activity);
        ApsAdViewBase aps = new ApsAdViewBase(activity);
        GestureView gestures = new GestureView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(video, new FrameLayout.LayoutParams(120, 90));
        root.addView(aps, new FrameLayout.LayoutParams(50, 50));
        FrameLayout.LayoutParams gesturesParams = new FrameLayout.LayoutParams(30, 30);
        gesturesParams.leftMargin = 7;
        root.addView(gestures, gesturesParams);
        activity.setContentView(root);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(video, 0));
        root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(gestures, 1));
        root.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(aps, 2));

        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(120, video.laidOutWidth);
        assertEquals(90, video.laidOutHeight);
        assertTrue(aps.onScreen);
        int[] gesturesOnScreen = new int[2];
        gestures.getLocationOnScreen(gesturesOnScreen);
        assertTrue(gesturesOnScreen[0] >= 7);
        assertEquals(gesturesOnScreen[0], gestures.positionOnScreen[0]);

        // The kind picks the view's type: a frame handed in as an ad view throws.
        LayoutListener wrong = new LayoutListener(new FrameLayout(activity), 2);
        assertThrows(ClassCastException.class, wrong::onGlobalLayout);
    }

    @Test
    public void touchLambdaRepostsOnlyAHoverEvent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GestureView view = new GestureView(activity);
        activity.setContentView(view);
        TouchPostLambda repost = new TouchPostLambda(view, 0);
        // No event yet: nothing is posted.
        assertSame(Unit.INSTANCE, repost.invoke());
        assertEquals(0, view.lastTouchTime);

        long down = SystemClock.uptimeMillis();
        MotionEvent tap = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 4f, 5f, 0);
        view.dispatchTouchEvent(tap);
        repost.invoke();
        assertEquals(0, view.lastTouchTime);

        MotionEvent hover = MotionEvent.obtain(down, down, MotionEvent.ACTION_HOVER_MOVE, 4f, 5f, 0);
        view.dispatchGenericMotionEvent(hover);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        repost.invoke();
        long stamped = view.lastTouchTime;
        assertTrue(stamped >= down + 25);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The posted runnable resent the hover event, stamped with the new time.
        assertEquals(MotionEvent.ACTION_HOVER_MOVE, view.lastMotionEvent.getActionMasked());
        assertEquals(stamped, view.lastMotionEvent.getEventTime());

        // The other modes hand over to the view's own step.
        assertSame(Unit.INSTANCE, new TouchPostLambda(view, 1).invoke());
    }

    @Test
    public void wrapperLambdaComposesItsContentUnlessItMaySkip() {
        List<Integer> flags = new ArrayList<>();
        kotlin.jvm.functions.Function2<Object, Object, Object> content = (composer, changed) -> {
            flags.add((Integer) changed);
            return Unit.INSTANCE;
        };
        UiComposer composer = new UiComposer();
        // Kind 0: the stand-in composer never skips, so the content composes with the caller's
        // flags shifted down.
        new ComposableWrapperLambda(content, 0x1c00, 0).invoke(composer, 2);
        // Kind 1 forces the changed bit.
        new ComposableWrapperLambda(content, 4, 1).invoke(composer, 0);
        assertEquals(2, flags.size());
        assertEquals(Integer.valueOf((0x1c00 >> 9) & 0xe), flags.get(0));
        assertEquals(Integer.valueOf(5), flags.get(1));
    }
}
