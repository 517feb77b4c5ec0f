// Stands in for the Moloco SDK's static ad web view (short name c): a web view that says when its page has
// loaded and gives a click-through event for each link the user opens from it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.moloco.sdk.internal.services.y
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.o

@SuppressLint("ViewConstructor")
class c(
    context: Context,
    @JvmField val tracking: y,
    @JvmField val options: o,
    @JvmField val debug: Boolean,
    @JvmField val flags: Int,
) : WebView(context), n0 {
    private val clicks = MutableSharedFlow<Unit>(extraBufferCapacity = 8)
    private val loadedState = MutableStateFlow(false)

    val clickthroughEvent: SharedFlow<Unit> get() = clicks
    val loaded: StateFlow<Boolean> get() = loadedState

    /** Returns once the page has loaded. */
    suspend fun awaitLoaded() {
        loadedState.first { it }
    }

    /** The style fix that the page's HTML would take: none here, the caller writes its own. */
    val htmlCssFixer: String? get() = null

    init {
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loadedState.value = true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                clicks.tryEmit(Unit)
                return true
            }
        }
    }
}
