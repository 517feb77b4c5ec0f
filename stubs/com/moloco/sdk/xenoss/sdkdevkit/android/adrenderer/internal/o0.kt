// Stands in for the Moloco SDK's hex digit table (short name o0).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

object o0 {
    @JvmField val a: CharArray = "0123456789abcdef".toCharArray()
}
