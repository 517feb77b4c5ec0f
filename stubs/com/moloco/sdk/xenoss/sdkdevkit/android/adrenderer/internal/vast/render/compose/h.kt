// Stands in for the Moloco SDK's start effect of the video (short name h): tells the linear ad that it is on screen.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g

class h(@JvmField val ad: g, @JvmField val completion: Continuation<*>?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ad.onStart()
    }
}
