// Stands in for the Moloco SDK's video state callbacks (short name f): kind 0 keeps whether the controls show,
// kind 1 the countdown state, each in its state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import unnamed.MutableObservedState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g

class f(@JvmField val ad: g, @JvmField val state: MutableObservedState, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
