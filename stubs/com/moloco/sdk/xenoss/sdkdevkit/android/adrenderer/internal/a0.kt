// Stands in for the Moloco SDK's ad view registry (short name a0): the views shown by id.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

object a0 {
    @JvmField val a: MutableMap<Int, n0> = java.util.concurrent.ConcurrentHashMap()
}
