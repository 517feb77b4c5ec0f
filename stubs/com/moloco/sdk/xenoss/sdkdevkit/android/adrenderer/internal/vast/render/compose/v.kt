// Stands in for the Moloco SDK's content of a VAST ad's part (short name v): the linear part composes the
// video (o.q) with the ad's controls; the other parts compose a plain node.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import com.facebook.appevents.o as Composables
import unnamed.ModifierRoot
import unnamed.UiComposer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.v as RenderHost
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x

class v(
    @JvmField val options: k?,
    @JvmField val muteButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val progressBar: ((Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val vastIcon: ((Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val countdownButton: ((Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)?,
    @JvmField val renderHost: RenderHost?,
    @JvmField val ad: u,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, state: Any?, composer: Any?, changed: Any?): Any? {
        val ui = composer as UiComposer
        if (state is x) {
            Composables.q(state.a, null, ModifierRoot.empty, muteButton, progressBar, vastIcon, countdownButton, renderHost, { Unit }, ui, 0)
        } else {
            ui.leaf(ModifierRoot.empty.with("adPart", state))
        }
        return Unit
    }
}
