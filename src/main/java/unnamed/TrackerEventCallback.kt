package unnamed

import android.view.MotionEvent

/**
 * Hands a motion event to the interop filter's view, ignoring whether the view handled it. kind
 * tells the callers apart (0: the cancel that ends a dispatch).
 */
class TrackerEventCallback(private val tracker: LayoutTracker, @JvmField val kind: Int) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        tracker.onTouchEvent(event)
    }
}
