// Stands in for the Moloco SDK's restart block of the video composable (short name g): composes o.q again with its arguments.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.facebook.appevents.o as Composables
import unnamed.UiComposer
import unnamed.UiModifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v as RenderHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g as Linear

/**
 * Replays one o.q call with its kept arguments and the given composer, setting bit 1 of changed;
 * force goes unused.
 */
class g(
    @JvmField val ad: Linear,
    @JvmField val onClick: (() -> Any?)?,
    @JvmField val modifier: UiModifier?,
    @JvmField val muteButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val progressBar: ((Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val vastIcon: ((Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val countdownButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val renderHost: RenderHost?,
    @JvmField val onClose: () -> Any?,
    @JvmField val changed: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, force: Int) {
        Composables.q(ad, onClick, modifier, muteButton, progressBar, vastIcon, countdownButton, renderHost, onClose, composer, changed or 1)
    }
}
