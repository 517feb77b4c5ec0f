// Stands in for the Moloco SDK's countdown callbacks (short name c): each kind keeps the value it is given (0 the size,
// 1 the progress).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import unnamed.Transformer

class c(@JvmField val state: Transformer, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
