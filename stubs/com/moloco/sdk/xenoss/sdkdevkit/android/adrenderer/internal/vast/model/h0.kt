// Stands in for the Moloco SDK's VAST static resource (short name h0): its URL (a.a) and type (a.b).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

class h0(@JvmField val a: Resource) : i0() {
    class Resource(@JvmField val a: String, @JvmField val b: n)
}
