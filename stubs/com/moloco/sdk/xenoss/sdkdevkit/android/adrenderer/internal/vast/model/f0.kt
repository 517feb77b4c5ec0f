// Stands in for the Moloco SDK's VAST HTML resource (short name f0): its HTML (a.a).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model

class f0(@JvmField val a: Resource) : i0() {
    class Resource(@JvmField val a: String)
}
