// Stands in for the Moloco SDK's restart block of the VAST ad composable (short name u): composes o.p again with its arguments.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.facebook.appevents.o as Composables
import unnamed.UiComposer
import unnamed.UiModifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v as RenderHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u as Ad

/**
 * Replays one o.p call with all its kept arguments, including the defaults mask, passing the given
 * composer and changed with bit 1 set; force goes unused.
 */
class u(
    @JvmField val ad: Ad,
    @JvmField val modifier: UiModifier?,
    @JvmField val backgroundColor: Long,
    @JvmField val muteButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val companionContent: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val bannerContent: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val staticContent: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val ctaButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val options: k?,
    @JvmField val progressBar: ((Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val vastIcon: ((Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val countdownButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val renderHost: RenderHost?,
    @JvmField val showPrivacyButton: Boolean,
    @JvmField val changed: Int,
    @JvmField val defaults: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, force: Int) {
        Composables.p(ad, modifier, backgroundColor, muteButton, companionContent, bannerContent, staticContent, ctaButton,
            options, progressBar, vastIcon, countdownButton, renderHost, showPrivacyButton, composer, changed or 1, defaults)
    }
}
