// Stands in for the Moloco SDK's tap handler of an ad part (short name a): a tap calls the ad's click callback; the ad
// is the video (kind 2) or the end card (kind 1).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import kotlin.coroutines.Continuation

class a(
    @JvmField val onClick: (() -> Any?)?,
    @JvmField val ad: Any?,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(pointerScope: Any?) {
        onClick?.invoke()
    }
}
