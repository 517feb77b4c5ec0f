/*
 * Holds the arguments of the MRAID web-view screen so the call can be replayed when its group
 * restarts; unlike the container variant, it carries no view model and no overlay or controls
 * content.
 */
package unnamed

import android.app.Activity
import android.webkit.WebView
import com.facebook.appevents.AppEventsUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams

/** Composes the MRAID web-view screen again with its arguments, as a restart of its group. */
class MraidWebViewScreenRestart(
    @JvmField val activity: Activity?,
    @JvmField val webView: WebView,
    @JvmField val skipDelay: Int,
    @JvmField val onButtonRendered: Function1<*, *>,
    @JvmField val onClose: Function0<*>,
    @JvmField val closeButtonContent: Function10<*, *, *, *, *, *, *, *, *, *, *>,
    @JvmField val rendererOptions: AdParams?,
    @JvmField val onWebViewReady: Function0<*>,
    @JvmField val changedFlags: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        // The second invoke argument is unused; the first must be a GroupComposer, and
        // changedFlags goes out with bit 1 set, so 0 becomes 1.
        AppEventsUtils.mraidWebViewScreen(
            activity, webView, skipDelay, onButtonRendered, onClose, closeButtonContent, rendererOptions, onWebViewReady,
            composer as GroupComposer, changedFlags or 1
        )
    }
}
