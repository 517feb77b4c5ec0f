/*
 * Works as a plain (MotionEvent) -> Unit function value. Every event goes to the tracker, but only
 * a down event writes holder.count.
 */
package unnamed

import android.view.MotionEvent

/**
 * Hands a motion event to the interop filter's view. On a down event the view's answer sets the
 * holder's dispatch state: 2 when the view takes the gesture, 3 when it does not. kind (10: the
 * filter's normal dispatch) is accepted and not kept.
 */
class ActionCallback(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val holder: GradientTypedHolder,
    private val tracker: LayoutTracker,
) : (MotionEvent) -> Unit {
    override fun invoke(event: MotionEvent) {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            holder.count = if (tracker.onTouchEvent(event)) 2 else 3
        } else {
            // Later events of the gesture still reach the tracker, but their return value is
            // dropped, so count keeps what the down event set.
            tracker.onTouchEvent(event)
        }
    }
}
