// Stands in for the Moloco SDK's video player composable (short name m0): composes a plain node that keeps the
// video's URL, play state, mute and callbacks; nothing plays.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import unnamed.UiComposer
import unnamed.UiModifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v as RenderHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.u

object m0 {
    @JvmStatic
    fun a(
        url: String,
        autoPlay: Boolean,
        initialProgress: u,
        progress: u,
        muted: Boolean,
        onControls: (Any?) -> Unit,
        onPlayback: (Any?) -> Unit,
        renderHost: RenderHost?,
        onCountdown: (Any?) -> Unit,
        onError: (Any?) -> Unit,
        modifier: UiModifier,
        composer: UiComposer,
        changed: Int,
    ) {
        composer.leaf(modifier.with("videoPlayer", url, autoPlay, progress.a, muted, onPlayback, onError))
    }
}
