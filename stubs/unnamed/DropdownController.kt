// Stands in for the Material components' dropdown menu of a text field (Material is not served): its
// auto-complete text view, whether its popup was showing when last read, and the popup state that
// updatePopupState records.
package unnamed

import android.widget.AutoCompleteTextView

class DropdownController(@JvmField val textView: AutoCompleteTextView) {
    @JvmField var popupShowing = false
    @JvmField var popupState = false

    fun updatePopupState(showing: Boolean) {
        popupState = showing
    }
}
