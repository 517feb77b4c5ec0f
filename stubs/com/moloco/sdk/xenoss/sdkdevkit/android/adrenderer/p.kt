// Stands in for the Moloco SDK's VAST show options (short name p): the options that the VAST
// activity keeps while it shows an ad (h).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer

class p(@JvmField val h: Any?)
