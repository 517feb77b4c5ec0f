// Stands in for the Moloco SDK's ad button composables (short name f0): n composes the call-to-action button
// of an overlay as a plain node that keeps its button model, state and tap callback; l composes an ad's web view
// (AndroidView of it) and q a VAST icon that a view draws, each as a plain node; b is a countdown's progress, the
// share of the total seconds still left (0 when there is no total).
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.internal.ortb.model.d0
import unnamed.ModifierRoot
import unnamed.UiComposer

object f0 {
    @JvmStatic
    fun n(button: d0, visible: Any?, progress: Any?, onClick: () -> Any?, composer: UiComposer, changed: Int) {
        composer.leaf(ModifierRoot.empty.with("ctaButton", button.type, visible, progress, onClick))
    }

    @JvmStatic
    fun b(secondsLeft: Int, totalSeconds: Int): Float =
        if (totalSeconds <= 0) 0f else secondsLeft.toFloat() / totalSeconds.toFloat()

    @JvmStatic
    fun l(webView: android.webkit.WebView, modifier: unnamed.UiModifier, rendererOptions: Any?, composer: UiComposer, changed: Int) {
        composer.leaf(modifier.with("androidView", webView, rendererOptions))
    }

    @JvmStatic
    fun q(icon: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.p, modifier: unnamed.UiModifier, composer: UiComposer, changed: Int) {
        composer.leaf(modifier.with("vastIconView", icon.a))
    }
}
