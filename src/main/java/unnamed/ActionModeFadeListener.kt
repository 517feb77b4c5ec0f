package unnamed

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

/**
 * Ends the fade-out of a finished action mode's view (the mode delegate's secondary is the
 * activity's delegate): the view is hidden, its popup dismissed, or its parent asked for the
 * insets again, the fade dropped, and the sub-decor asked for the insets again.
 */
class ActionModeFadeListener(@JvmField val target: MultiRoleDelegate, @JvmField val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        val delegate = target.secondary as ActivityDelegate
        val modeView = delegate.actionModeView!!
        modeView.visibility = View.GONE
        val popup = delegate.actionModePopup
        if (popup != null) {
            popup.dismiss()
        } else if (modeView.parent is View) {
            InsetsCompat.requestApplyInsets(modeView.parent as View)
        }
        delegate.fadeAnimation?.setListener(null)
        delegate.fadeAnimation = null
        InsetsCompat.requestApplyInsets(delegate.subDecor)
    }
}
