// Stands in for the Moloco SDK's MRAID ad loader (short name s): f() loads the markup into a web view and
// gives that view; the link and event providers, callbacks and visibility tracker are kept for the view.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.c1
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.n0
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k
import unnamed.ViewVisibilityTracker

class s(
    @JvmField val context: Context,
    @JvmField val markup: String,
    @JvmField val linkProvider: Function0<*>,
    @JvmField val eventProvider: Function0<*>,
    @JvmField val onRedirect: (() -> Any?)?,
    @JvmField val onLoaded: ((Any?) -> Any?)?,
    @JvmField val resources: c1,
    @JvmField val visibilityTracker: ViewVisibilityTracker,
    @JvmField val installHandler: k?,
    @JvmField val flags: Int,
) {
    @SuppressLint("ViewConstructor")
    class MraidView(context: Context) : WebView(context), n0

    @JvmField var view: MraidView? = null

    fun f(): Any? {
        val created = MraidView(context)
        created.loadDataWithBaseURL("https://appassets.androidplatform.net", markup, "text/html", "utf-8", null)
        view = created
        onLoaded?.invoke(created)
        return created
    }
}
