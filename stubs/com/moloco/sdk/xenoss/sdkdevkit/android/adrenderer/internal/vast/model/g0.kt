// Stands in for the Moloco SDK's VAST iframe resource (short name g0): its URL (a.a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

class g0(@JvmField val a: Resource) : i0() {
    class Resource(@JvmField val a: String)
}
