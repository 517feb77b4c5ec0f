// Stands in for the Moloco SDK's play/pause icon (the content of the filled play/pause button): composes a plain
// node with the pause icon while playing and the play icon while stopped.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.moloco.sdk.Drawables
import unnamed.ModifierRoot
import unnamed.SheetComponents
import unnamed.UiComposer

class PlayPauseIcon(@JvmField val isPlaying: Boolean) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as UiComposer
        val icon = SheetComponents.painter(if (isPlaying) Drawables.moloco_twotone_pause_24 else Drawables.moloco_twotone_play_arrow_24, c)
        c.leaf(ModifierRoot.empty.with("icon", icon))
        return Unit
    }
}
