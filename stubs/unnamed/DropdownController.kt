// Stands in for the Material components' dropdown menu of a text field (Material is not served): its
// auto-complete text view, whether its popup was showing when last read, and updatePopupState.
package unnamed

import android.widget.AutoCompleteTextView

class DropdownController(@JvmField val textView: AutoCompleteTextView) {
    @JvmField var popupShowing = false

    /** Nothing here draws a popup state, so there is nothing to update. */
    fun updatePopupState(showing: Boolean) {
    }
}
