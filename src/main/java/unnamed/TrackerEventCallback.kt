/*
 * Wraps a LayoutTracker as a plain (MotionEvent) -> Unit function, so it can be passed wherever a
 * lambda that consumes events is expected.
 */
package unnamed

import android.view.MotionEvent

/**
 * Hands a motion event to the interop filter's view, ignoring whether the view handled it. kind
 * (0: the cancel that ends a dispatch) is accepted and not kept.
 */
class TrackerEventCallback(private val tracker: LayoutTracker, @Suppress("UNUSED_PARAMETER") kind: Int) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        tracker.onTouchEvent(event)
    }
}
