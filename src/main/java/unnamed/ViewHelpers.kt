package unnamed

import android.view.View

/**
 * Questions about views.
 */
object ViewHelpers {
    /** Whether the view lays out from right to left. */
    @JvmStatic
    fun isRtl(view: View): Boolean = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
