// Stands in for the Moloco SDK's ad view (short name n0): a view that shows an ad and can be destroyed.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

interface n0 {
    fun destroy()
}
