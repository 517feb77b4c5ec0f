// Stands in for the Moloco SDK's restart block of the countdown composable (short name a0): composes o.r again with its arguments.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import com.facebook.appevents.o as Composables
import kotlinx.coroutines.flow.Flow
import unnamed.UiComposer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u

class a0(
    @JvmField val initialState: u,
    @JvmField val canSkip: Boolean,
    @JvmField val onFinished: () -> Any?,
    @JvmField val onClick: () -> Any?,
    @JvmField val onRendered: (Any?) -> Any?,
    @JvmField val content: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
    @JvmField val enabled: Boolean,
    @JvmField val timerFlow: Flow<*>?,
    @JvmField val changed: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, force: Int) {
        Composables.r(initialState, canSkip, onFinished, onClick, onRendered, content, enabled, timerFlow, composer, changed or 1)
    }
}
