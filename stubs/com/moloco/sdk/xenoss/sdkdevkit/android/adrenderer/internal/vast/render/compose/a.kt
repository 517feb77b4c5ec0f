// Stands in for the Moloco SDK's tap handler of the video (short name a): a tap calls the ad's click callback.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import kotlin.coroutines.Continuation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g

class a(
    @JvmField val onClick: (() -> Any?)?,
    @JvmField val ad: g,
    @JvmField val completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(pointerScope: Any?) {
        onClick?.invoke()
    }
}
