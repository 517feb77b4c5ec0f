// Stands in for the Moloco SDK's mute button (short name a0): composes a plain node that keeps its place, icons,
// colours, whether it shows and whether the video is muted.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import unnamed.BoxAlignment
import unnamed.IconPainter
import unnamed.Insets
import unnamed.ModifierRoot
import unnamed.UiComposer

class a0(
    @JvmField val alignment: BoxAlignment?,
    @JvmField val padding: Insets?,
    @JvmField val mutedIcon: IconPainter?,
    @JvmField val unmutedIcon: IconPainter?,
    @JvmField val containerColor: Long,
    @JvmField val tint: Long,
    @JvmField val activeTint: Long,
    @JvmField val iconSize: Float,
    @JvmField val background: Long,
) : (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, shown: Any?, muted: Any?, onReplay: Any?, onMuteChange: Any?, composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).leaf(ModifierRoot.empty.with("muteButton", alignment, shown, if (muted == true) mutedIcon else unmutedIcon, onMuteChange))
        return Unit
    }
}
