// Stands in for the Moloco SDK's start effect of an ad part (short name h): kind 0 tells the linear ad (the video)
// that it is on screen; kind 1 calls the shown callback of a VAST icon.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g

class h(@JvmField val ad: Any?, @JvmField val completion: Continuation<*>?, @JvmField val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            (ad as Function0<*>).invoke()
        } else {
            (ad as g).onStart()
        }
    }
}
