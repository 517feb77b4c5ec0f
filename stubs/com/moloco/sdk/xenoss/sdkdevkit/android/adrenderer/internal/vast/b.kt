// Stands in for the Moloco SDK's VAST show state (short name b): a() clears what the last show
// left, here the ad kept by the VAST activity.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

object b {
    @JvmStatic
    fun a() {
        VastActivity.h_2 = null
    }
}
