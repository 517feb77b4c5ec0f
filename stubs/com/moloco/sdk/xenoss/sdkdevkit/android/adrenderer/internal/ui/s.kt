// Stands in for the Moloco SDK's overlay state with a call-to-action (short name s): whether the button shows (a),
// and the state (b) and progress (c) it is drawn with.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

class s(@JvmField val a: Boolean, @JvmField val b: Any?, @JvmField val c: Any?) : v()
