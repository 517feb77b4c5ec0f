// Stands in for the Moloco SDK's VAST show state (short name b): a() is the step called after a
// show has ended; nothing describes what it does, so it does nothing here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

object b {
    @JvmStatic
    fun a() {
    }
}
