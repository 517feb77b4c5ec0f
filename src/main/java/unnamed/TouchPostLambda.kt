/*
 * Runnable-style callback for a GestureView: mode 0 reacts to a pending hover event, and any other
 * mode delegates to GestureView.handleCallback.
 */
package unnamed

import android.os.SystemClock
import android.view.MotionEvent
import kotlin.jvm.internal.Lambda

class TouchPostLambda(@JvmField val view: GestureView, @JvmField val mode: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val lastEvent: MotionEvent? = view.lastMotionEvent
                // When no event is stored, nothing is recorded or posted and Unit is returned.
                if (lastEvent != null) {
                    val action = lastEvent.getActionMasked()
                    // 7 = ACTION_HOVER_MOVE, 9 = ACTION_HOVER_ENTER
                    if (action == 7 || action == 9) {
                        // The uptime timestamp is stored before the post so postRunnable can read
                        // it when it runs.
                        view.lastTouchTime = SystemClock.uptimeMillis()
                        view.post(view.postRunnable)
                    }
                }
                return Unit
            }
            else -> return GestureView.handleCallback(view)
        }
    }
}
