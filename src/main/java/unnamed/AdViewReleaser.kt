/*
 * A no-argument function value over references that the load filled. Each step checks its own
 * reference, so any subset of them may be set.
 */
package unnamed

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.a0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Releases what a loaded VAST resource made, whichever branch made it: drops the view from the
 * registry, destroys the MRAID loader's view and the static web view, and cancels the scope of
 * the static view's collectors.
 */
class AdViewReleaser(
    @JvmField val viewId: Int?,
    @JvmField val mraidView: ValueRef,
    @JvmField val staticView: ValueRef,
    @JvmField val scope: ValueRef,
) : () -> Unit {
    /**
     * The safe casts below turn each of the last three steps into a no-op when its reference is
     * null or holds another type.
     */
    override fun invoke() {
        if (viewId != null) {
            a0.a.remove(viewId)
        }
        (mraidView.value as? com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.s)?.view?.destroy()
        (staticView.value as? n0)?.destroy()
        (scope.value as? CoroutineScope)?.cancel()
    }
}
