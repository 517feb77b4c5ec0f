// Stands in for the Moloco SDK's restart block of the overlay composable (short name q): composes o.o again with its arguments.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.facebook.appevents.o as Composables
import com.moloco.sdk.internal.ortb.model.d0
import unnamed.UiComposer
import unnamed.UiModifier

class q(
    @JvmField val state: v,
    @JvmField val modifier: UiModifier?,
    @JvmField val onClick: () -> Any?,
    @JvmField val canClick: Boolean,
    @JvmField val iconColor: Long,
    @JvmField val size: Long,
    @JvmField val background: Long,
    @JvmField val button: d0?,
    @JvmField val onCtaClick: () -> Any?,
    @JvmField val changed: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, force: Int) {
        Composables.o(state, modifier, onClick, canClick, iconColor, size, background, button, onCtaClick, composer, changed or 1)
    }
}
