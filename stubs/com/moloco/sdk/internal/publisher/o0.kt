// Stands in for the Moloco SDK's static web view load step (short name o0): waits until the web view has
// loaded its page, then hands the loaded view to the caller's callback.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.c
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class o0(
    @JvmField val webView: c,
    @JvmField val onLoaded: ((Any?) -> Any?)?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        webView.loaded.first { it }
        onLoaded?.invoke(webView)
    }
}
