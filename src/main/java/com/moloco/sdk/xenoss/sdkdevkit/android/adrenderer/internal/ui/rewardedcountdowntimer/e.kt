/*
 * Restart lambda for the rewarded countdown timer: when its group recomposes, it calls the shared
 * rewardedCountdownTimer composable again with all the captured arguments.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import com.facebook.appevents.AppEventsUtils
import unnamed.GroupComposer
import unnamed.LifecycleHost
import unnamed.UiModifier

/** Composes a rewarded ad's timer again with its arguments, as a restart of its group. */
class e(
    @JvmField val trackColor: Long,
    @JvmField val progressColor: Long,
    @JvmField val modifier: UiModifier,
    @JvmField val strokeWidth: Float,
    @JvmField val size: Float,
    @JvmField val onFinished: Function0<*>,
    @JvmField val text: String,
    @JvmField val lifecycleOwner: LifecycleHost?,
    @JvmField val totalSeconds: Int,
    @JvmField val secondsLeft: Int,
    @JvmField val changedFlags: Int,
) : (Any?, Any?) -> Unit {
    /**
     * The changed argument is ignored, and changedFlags goes on with its lowest bit set; composer
     * must be a GroupComposer, or the cast throws.
     */
    override fun invoke(composer: Any?, changed: Any?) {
        AppEventsUtils.rewardedCountdownTimer(
            trackColor, progressColor, modifier, strokeWidth, size, onFinished, text, lifecycleOwner, totalSeconds,
            secondsLeft, composer as GroupComposer, changedFlags or 1
        )
    }
}
