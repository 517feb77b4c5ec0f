/*
 * Bridges a view animator's end callback to TransitionAnimationListener: each end builds a new
 * listener from the stored target and kind, then runs its onAnimationEnd.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

/**
 * Ends the fade-out of a finished action mode's view (the mode delegate's secondary is the
 * activity's delegate) through TransitionAnimationListener's step of the same kind: the view is
 * hidden, its popup dismissed, or its parent asked for the insets again, the mode killed, the fade
 * dropped, and the sub-decor asked for the insets again.
 */
class ActionModeFadeListener(@JvmField val target: MultiRoleDelegate, @JvmField val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        // The view argument is not passed on; only target and kind reach the cleanup.
        TransitionAnimationListener(target, kind).onAnimationEnd()
    }
}
