// Stands in for Compose material's ripple state-layer animations: the ripple alphas (the alpha that
// an entering interaction takes, enterBias, and the one for an interaction added on hover, exitBias),
// the default spec (the animated value's default spring, stiffness 1500), a tween of a duration and
// easing, the standard easing, and the launched step that animates the layer's alpha to a target.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class BiasValues(@JvmField val enterBias: Float, @JvmField val exitBias: Float)

object AnimationDefaults {
    @JvmField
    val defaultSpec: AnimationSpec = SpringSpec(null, 1500.0f)
}

fun AnimationTiming(durationMillis: Int, easing: Easing): AnimationSpec = TweenSpec(durationMillis, 0, easing)

object EasingCurves {
    @JvmField
    val standard: Easing = object : Easing {}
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
