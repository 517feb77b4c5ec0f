/*
 * Holds the arguments of one icon-image call so the group can run it again with the same icon and
 * modifier.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.facebook.appevents.AppEventsUtils
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q
import unnamed.GroupComposer
import unnamed.UiModifier

/** Composes a VAST icon's image again with its arguments, as a restart of its group. */
class g0(
    @JvmField val icon: q,
    @JvmField val modifier: UiModifier?,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        // The changed argument passed in is ignored. Instead, the stored changedFlags has its
        // lowest bit set; for example 6 becomes 7 and 7 stays 7.
        AppEventsUtils.iconImage(icon, modifier, composer as GroupComposer, changedFlags or 1, defaultFlags)
    }
}
