/*
 * Captures every argument of the MRAID container screen so the call can be replayed when its
 * composition group restarts. invoke ignores its second argument, casts the first to
 * GroupComposer, and passes changedFlags on with its lowest bit set.
 */
package unnamed

import android.app.Activity
import android.webkit.WebView
import com.facebook.appevents.AppEventsUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.n

/** Composes the MRAID ad container screen again with its arguments, as a restart of its group. */
class MraidContainerRestart(
    @JvmField val activity: Activity?,
    @JvmField val adViewModel: n,
    @JvmField val webView: WebView,
    @JvmField val skipDelay: Int,
    @JvmField val onButtonRendered: Function1<*, *>,
    @JvmField val onClose: Function0<*>,
    @JvmField val closeButtonContent: Function10<*, *, *, *, *, *, *, *, *, *, *>,
    @JvmField val rendererOptions: AdParams?,
    @JvmField val overlayContent: Function11<*, *, *, *, *, *, *, *, *, *, *, *>?,
    @JvmField val controlsContent: Function11<*, *, *, *, *, *, *, *, *, *, *, *>?,
    @JvmField val onWebViewReady: Function0<*>,
    @JvmField val changedFlags: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        // The composer must be a GroupComposer or the cast throws, and a null one throws as well.
        // Example: changedFlags 6 is passed as 7, and 7 stays 7.
        AppEventsUtils.mraidAdContainerScreen(
            activity, adViewModel, webView, skipDelay, onButtonRendered, onClose, closeButtonContent, rendererOptions,
            overlayContent, controlsContent, onWebViewReady, composer as GroupComposer, changedFlags or 1
        )
    }
}
