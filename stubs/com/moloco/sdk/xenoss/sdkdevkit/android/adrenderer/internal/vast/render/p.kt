// Stands in for the Moloco SDK's rendered view reference (short name p): the id of the view in the registry; as a VAST
// icon (an r), one drawn by a view.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class p(@JvmField val a: Int) : r(null, null)
