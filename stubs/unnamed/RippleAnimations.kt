// Stands in for Compose material's ripple state-layer animations: the ripple alphas (the alpha that
// an entering interaction takes, enterBias, and the one for an interaction added on hover, exitBias),
// the default spec (a 15 ms linear tween), a tween of a duration and easing, the linear easing, and the launched step that animates the layer's alpha to a target.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class BiasValues(@JvmField val enterBias: Float, @JvmField val exitBias: Float)

object AnimationDefaults {
    @JvmField
    val defaultSpec: AnimationSpec = TweenSpecs.tween(15, Easings.primary, 2)
}

fun AnimationTiming(durationMillis: Int, easing: Easing): AnimationSpec = TweenSpecs.tween(durationMillis, easing, 2)

object EasingCurves {
    @JvmField
    val standard: Easing = Easings.primary
}

class AnimateBias(
    @JvmField val state: LayerState,
    @JvmField val target: Float,
    @JvmField val spec: AnimationSpec,
    @JvmField val completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ValueProvider.animate(state.alpha, target, spec)
    }
}
