// Stands in for the Moloco SDK's wrapper of an overlay content, which the VAST ad composable calls in its countdown
// button's place: composes a plain node that keeps the wrapped content. Nothing describes how the wrapper composes
// its content, so it composes nothing.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

import unnamed.ComposableBlock
import unnamed.ModifierRoot
import unnamed.UiComposer

class ContentWrapper(@JvmField val content: ComposableBlock) : (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, visible: Any?, countdown: Any?, onProgress: Any?, onClose: Any?, composer: Any?, changed: Any?): Any? {
        (composer as UiComposer).leaf(ModifierRoot.empty.with("overlay", content))
        return Unit
    }
}
