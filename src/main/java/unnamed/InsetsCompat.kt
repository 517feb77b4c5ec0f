/*
 * A single static helper that forwards to ViewCompat.requestApplyInsets and, through JvmStatic,
 * can be called from Java.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Window insets steps.
 */
object InsetsCompat {
    /** Asks for the window insets to be dispatched to the view again. */
    @JvmStatic
    fun requestApplyInsets(view: View) {
        ViewCompat.requestApplyInsets(view)
    }
}
