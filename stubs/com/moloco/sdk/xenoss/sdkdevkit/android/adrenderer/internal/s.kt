// Stands in for the Moloco SDK's full-screen VAST ad (short name s): whether the ad has been
// shown far enough to be closed (i).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.flow.MutableStateFlow

class s {
    @JvmField val i = MutableStateFlow(false)
}
