// Stands in for the Moloco SDK's web view settings (short name o): whether scripts run and whether media plays without a tap.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class o @JvmOverloads constructor(@JvmField val javaScriptEnabled: Boolean = true, @JvmField val autoPlayMedia: Boolean = true)
