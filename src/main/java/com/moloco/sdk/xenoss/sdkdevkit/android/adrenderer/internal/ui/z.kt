/*
 * Restart lambda for the window focus effect: when its group recomposes, it calls
 * windowFocusEffect again with the captured activity, which may be null.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import android.app.Activity
import com.facebook.appevents.AppEventsUtils
import unnamed.GroupComposer

/** Composes the window focus effect again with its activity, as a restart of its group. */
class z(@JvmField val activity: Activity?, @JvmField val changedFlags: Int) : (Any?, Any?) -> Unit {
    /**
     * The changed argument is ignored, and changedFlags goes on with its lowest bit set.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        AppEventsUtils.windowFocusEffect(activity, composer as GroupComposer, changedFlags or 1)
    }
}
