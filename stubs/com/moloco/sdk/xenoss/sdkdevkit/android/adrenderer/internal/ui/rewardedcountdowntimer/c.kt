// Stands in for the Moloco SDK's countdown callbacks (short name c): kind 1 keeps the progress it is given in the state.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import unnamed.Transformer

class c(@JvmField val state: Transformer, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
