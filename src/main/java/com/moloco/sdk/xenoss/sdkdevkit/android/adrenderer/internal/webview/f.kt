/*
 * Builds the MRAID screen for each state by wrapping its stored arguments in a view factory b and
 * handing that factory to androidView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AndroidViewHost
import unnamed.UiComposer

/**
 * The content of an MRAID ad container for the ad's state: the web view screen, made by the MRAID
 * view factory (b) with the same arguments.
 */
class f(
    @JvmField val closeButtonContent: Function10<*, *, *, *, *, *, *, *, *, *, *>,
    @JvmField val webView: WebView,
    @JvmField val skipDelay: Int,
    @JvmField val canClose: MutableStateFlow<*>,
    @JvmField val onButtonRendered: Function1<*, *>,
    @JvmField val rendererOptions: AdParams?,
    @JvmField val onClose: Function0<*>,
    @JvmField val onWebViewReady: Function0<*>,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The state and changed arguments are ignored, so every state shows the same screen.
     */
    override fun invoke(state: Any?, composer: Any?, changed: Any?): Any? {
        // Arguments are matched by name to b's constructor, whose order differs: onWebViewReady
        // comes before rendererOptions, and onClose comes last.
        val factory = b(closeButtonContent, webView, skipDelay, canClose, onButtonRendered, onWebViewReady, rendererOptions, onClose)
        AndroidViewHost.androidView(factory, null, null, composer as UiComposer, 0, 6)
        return Unit
    }
}
