// Stands in for the Moloco SDK's VAST activity: the activity shown (g) and the state shared with it
// while a VAST ad shows (the ad h_2, the options i, and j and m).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

class VastActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        g = WeakReference(this)
    }

    override fun onDestroy() {
        if (g.get() === this) g = WeakReference(null)
        super.onDestroy()
    }

    companion object {
        @JvmField var g: WeakReference<Activity?> = WeakReference(null)
        @JvmField var h_2: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a? = null
        @JvmField var i: Any? = null
        @JvmField var j: Any? = null
        @JvmField var m: Any? = null
    }
}
