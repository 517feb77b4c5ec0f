/*
 * Runs one of several fixed actions, chosen by `kind`, each time it is invoked with two arguments.
 * `target` and both arguments are cast to the types that branch expects, so a mismatched pairing
 * fails with ClassCastException at the first cast. Kind 0 forwards to invokeAction. Kinds 1 to 3
 * attach a response or error extra to a MAX banner, interstitial or rewarded ad and then load it.
 * Kind 4 sends into a producer scope, kind 5 converts a packed pixel size using screen density,
 * and every other kind falls to the last branch.
 */
package com.velsavio.baconandroidsdk.internal.compat

import android.content.res.Resources

import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.e
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.stream.Progress
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g

import java.io.File

import kotlinx.coroutines.channels.ProducerScope

import unnamed.PackedSize

/**
 * `target` and `kind` are fixed at construction, so one instance always takes the same branch.
 */
class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Each branch's last expression is the result, so kinds 4, 5 and the default end with an
        // explicit Unit.
        return when (kind) {
            0 -> {
                val action = target as Function1<Any?, Unit>
                val index = p1 as Int
                val value = p2
                invokeAction(action, index, value)
            }

            1 -> {
                val view = target as MaxAdView
                // A null flag sets neither extra but the ad still loads, while a null value throws
                // before any flag is checked.
                val isResponse = p1 as Boolean?
                val value = p2!!
                if (isResponse == true) {
                    view.setLocalExtraParameter("amazon_ad_response", value)
                } else if (isResponse == false) {
                    view.setLocalExtraParameter("amazon_ad_error", value)
                }
                // Runs in all three flag cases, after any extra is set.
                view.loadAd()
            }

            2 -> {
                val ad = target as MaxInterstitialAd
                val isResponse = p1 as Boolean?
                val value = p2!!
                if (isResponse == true) {
                    ad.setLocalExtraParameter("amazon_ad_response", value)
                } else if (isResponse == false) {
                    ad.setLocalExtraParameter("amazon_ad_error", value)
                }
                // Same three-way flag handling as the banner branch above.
                ad.loadAd()
            }

            3 -> {
                val ad = target as MaxRewardedAd
                val isResponse = p1 as Boolean?
                val value = p2!!
                if (isResponse == true) {
                    ad.setLocalExtraParameter("amazon_ad_response", value)
                } else if (isResponse == false) {
                    ad.setLocalExtraParameter("amazon_ad_error", value)
                }
                ad.loadAd()
            }

            4 -> {
                val sync = target as ProducerScope<Any?>
                val file = p1 as File
                val progress = p2 as Progress
                // trySend does not suspend, and its result is ignored, so a value the channel
                // refuses is dropped without notice.
                sync.trySend(e(file, progress))
                Unit
            }

            5 -> {
                val renderer = target as g
                val constraints = p1 as PackedSize
                val size = p2 as PackedSize
                // Width and height both come from this one packed value.
                val packedValue = constraints.packedValue
                // Divides pixels by the system density, for example 1080 px at density 2.625 gives
                // about 411.43.
                val density = Resources.getSystem().displayMetrics.density
                renderer.j =
                    com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g(
                        PackedSize.width(packedValue).toInt() / density,
                        PackedSize.height(packedValue).toInt() / density,
                    )
                Unit
            }

            else -> {
                // Reached for any kind outside 0 to 5.
                val ex = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g
                val progress = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d
                val error = p2 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c
                ex.y.j.a(progress)
                ex.y.j.a.remove(error)
                Unit
            }
        }
    }
}
