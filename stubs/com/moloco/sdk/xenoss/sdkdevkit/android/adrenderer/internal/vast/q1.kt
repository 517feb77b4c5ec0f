// Stands in for the Moloco SDK's VAST renderer event stream factory (short name q1).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import kotlinx.coroutines.flow.MutableSharedFlow

object q1 {
    @JvmStatic
    fun a(): MutableSharedFlow<Any?> = MutableSharedFlow(extraBufferCapacity = 16)
}
