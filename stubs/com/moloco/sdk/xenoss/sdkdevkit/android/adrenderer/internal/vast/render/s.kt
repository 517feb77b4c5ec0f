// Stands in for the Moloco SDK's loaded VAST resource (short name s): what shows it (an image or a view reference) and its releaser.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class s(@JvmField val a: Any, @JvmField val b: Function0<*>?)
