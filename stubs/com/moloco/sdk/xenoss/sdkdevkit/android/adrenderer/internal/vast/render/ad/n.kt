// Stands in for the Moloco SDK's VAST ad (short name n): its parts in order (linear, companion, DEC), the part on
// screen (f, the first part at the start), whether the call-to-action shows (g) and the renderer's input.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.AdRendererInput

class n(@JvmField val parts: List<t>, @JvmField val input: AdRendererInput) : VastPlayer {
    private val current = MutableStateFlow(parts.first())
    private val ctaShown = MutableStateFlow(false)

    @JvmField val f: StateFlow<t> = current
    @JvmField val g: StateFlow<Boolean> = ctaShown

    override fun onButtonRendered(button: Any?) {
    }

    override fun onCTA(position: Any?) {
    }
}
