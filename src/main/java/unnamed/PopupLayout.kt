/*
 * Gathers the window, sub-decor and app callback, fixed at construction, with the mutable action
 * mode state. That state is the mode, its context view, an optional popup with the runnable that
 * shows it, and a running animator. onActionModeEnded recomputes handlesBack from actionMode, so
 * it must run after actionMode is updated.
 */
package unnamed

import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatCallback
import androidx.appcompat.widget.ActionBarContextView
import androidx.core.view.ViewPropertyAnimatorCompat

/**
 * An activity's compat delegate as its action mode steps use it: the window and the sub-decor that
 * holds the content, the app's callback, the action mode shown and its view, the popup it may sit
 * in with the pending step that shows it, and the fade running on the view.
 */
class PopupLayout(
    @JvmField val window: Window,
    @JvmField val subDecor: ViewGroup,
    @JvmField val appCallback: AppCompatCallback
) {
    @JvmField var actionMode: ActionModeHandle? = null
    @JvmField var contentView: ActionBarContextView? = null
    @JvmField var actionModePopup: PopupWindow? = null
    @JvmField var showPopupRunnable: Runnable? = null
    @JvmField var animator: ViewPropertyAnimatorCompat? = null

    /** Whether the back press goes to the delegate, to end the mode. */
    @JvmField var handlesBack = false

    /** The back press goes to the delegate only while a mode is shown. */
    fun onActionModeEnded() {
        // For example, if actionMode was set to null before this call, handlesBack becomes false.
        handlesBack = actionMode != null
    }
}
