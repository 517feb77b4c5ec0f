/*
 * Passes its stored arguments and the incoming context to a ten-argument content function when the
 * view host asks for a view.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view factory of an MRAID screen: makes the view in the given context with the close button
 * content, handing it the web view, the skip delay, whether closing is allowed, the callbacks and
 * the display parameters. Its ninth and tenth arguments are given by none of its callers: null.
 */
class b(
    @JvmField val closeButtonContent: Function10<*, *, *, *, *, *, *, *, *, *, *>,
    @JvmField val webView: WebView,
    @JvmField val skipDelay: Int,
    @JvmField val canClose: MutableStateFlow<*>,
    @JvmField val onButtonRendered: Function1<*, *>,
    @JvmField val onWebViewReady: Function0<*>,
    @JvmField val rendererOptions: AdParams?,
    @JvmField val onClose: Function0<*>,
) : (Any?) -> Any? {
    /**
     * The call order differs from the constructor order: the function receives onClose before
     * onWebViewReady and rendererOptions. Keep this mapping when either list changes. The
     * unchecked cast accepts any ten-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(context: Any?): Any? =
        (closeButtonContent as Function10<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).invoke(
            context, webView, skipDelay, canClose, onButtonRendered, onClose, onWebViewReady, rendererOptions, null, null
        )
}
