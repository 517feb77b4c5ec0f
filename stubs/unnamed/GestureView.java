// Stands in for Compose's Android host view, the view group that holds a composition and takes its
// touch and hover input: it keeps the last motion event it was handed, resends that event from
// postRunnable (stamped with lastTouchTime), resends a hover exit once it is no longer pending, and
// on each global layout reads where it sits on the screen; refreshLayout asks for a new layout once changes are applied.
// It holds the semantics owner and snapshot observer that the accessibility delegate reads. Nothing is composed,
// measured or drawn inside it.
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import kotlin.Unit;

public class GestureView extends FrameLayout {
    public MotionEvent lastMotionEvent;
    public long lastTouchTime;
    public final int[] positionOnScreen = new int[2];
    /** Whether a hover exit waits to be sent. */
    public boolean hoverExitPending;
    /** The owner of the semantics tree of the content. */
    public SemanticsOwner semanticsOwner;
    public final SnapshotObserver snapshotObserver = new SnapshotObserver();
    /** Resends the last motion event as if it came again at lastTouchTime. */
    public final Runnable postRunnable = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(this);
            MotionEvent last = lastMotionEvent;
            if (last != null) {
                MotionEvent again = MotionEvent.obtain(last.getDownTime(), lastTouchTime, last.getAction(),
                        last.getX(), last.getY(), last.getMetaState());
                dispatchGenericMotionEvent(again);
            }
        }
    };

    public GestureView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        lastMotionEvent = event;
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        lastMotionEvent = event;
        return super.dispatchTouchEvent(event);
    }

    /** The composition's changes were applied: lays the view out again. */
    public void refreshLayout() {
        requestLayout();
    }

    /** A global layout: reads the view's position on the screen again. */
    public void handleGlobalLayout() {
        getLocationOnScreen(positionOnScreen);
    }

    /** The host's step for its other posted callbacks: lays out its children again at its own size. */
    public static Object handleCallback(GestureView view) {
        view.measure(MeasureSpec.makeMeasureSpec(view.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(view.getHeight(), MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return Unit.INSTANCE;
    }

    /** The last motion event, as the hover exit step reads it. */
    public MotionEvent getLastHoverEvent() {
        return lastMotionEvent;
    }

    /** Sends the hover exit event through the view's motion event handling. */
    public void dispatchHoverExit(MotionEvent event) {
        dispatchGenericMotionEvent(event);
    }

    /** Brings measure and layout up to date, as handleCallback does. */
    public void updateLayout(boolean sendPointerUpdate) {
        // sendPointerUpdate is ignored here: the children are always measured and laid out, and no
        // motion event is resent, while Compose's host view, given true, may resend its last
        // motion event after a layout.
        handleCallback(this);
    }
}
