/*
 * Stores every argument of one adWebViewWithControls call so the group can run it again unchanged.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import com.facebook.appevents.AppEventsUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams
import kotlinx.coroutines.flow.Flow
import unnamed.GroupComposer
import unnamed.Transformer
import unnamed.UiModifier

/** Composes an ad's web view with its controls again with its arguments, as a restart of its group. */
class e(
    @JvmField val webView: WebView,
    @JvmField val skipDelay: Int,
    @JvmField val toggleState: Transformer,
    @JvmField val onButtonRendered: Function1<*, *>,
    @JvmField val onClose: Function0<*>,
    @JvmField val onToggle: Function0<*>,
    @JvmField val modifier: UiModifier,
    @JvmField val backgroundColor: Long,
    @JvmField val controlsContent: Function11<*, *, *, *, *, *, *, *, *, *, *, *>?,
    @JvmField val rendererOptions: AdParams?,
    @JvmField val privacyIconPadding: Float,
    @JvmField val controlsEnabled: Boolean,
    @JvmField val eventsFlow: Flow<*>?,
    @JvmField val changedFlags: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        // Arguments go in constructor order, with the composer placed just before the flags. The
        // changed argument is ignored and changedFlags has its lowest bit set. A composer that is
        // not a GroupComposer throws ClassCastException.
        AppEventsUtils.adWebViewWithControls(
            webView, skipDelay, toggleState, onButtonRendered, onClose, onToggle, modifier, backgroundColor, controlsContent,
            rendererOptions, privacyIconPadding, controlsEnabled, eventsFlow, composer as GroupComposer, changedFlags or 1
        )
    }
}
