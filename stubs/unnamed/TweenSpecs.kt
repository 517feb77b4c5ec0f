// Stands in for Compose animation's tween spec, its easing type and the standard easings that a
// tween is given, and Animatable.animateTo in its compiled form (continuation passed in). There is
// no frame clock here: no easing curve is evaluated, and a run goes straight to its target.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** An easing curve (not evaluated by this stand-in). */
interface Easing

/** The standard easings that the fragments pass to their tweens. */
object Easings {
    @JvmField
    val primary: Easing = object : Easing {}

    @JvmField
    val secondary: Easing = object : Easing {}
}

/** A tween: duration and delay in milliseconds, and its easing. */
class TweenSpec(
    @JvmField val durationMillis: Int,
    @JvmField val delayMillis: Int,
    @JvmField val easing: Easing
) : AnimationSpec

object TweenSpecs {
    /**
     * The compiled call with default arguments: defaults is its mask of the arguments left out
     * (2: the delay, which then is 0).
     */
    @JvmStatic
    fun tween(durationMillis: Int, easing: Easing, defaults: Int): TweenSpec =
        TweenSpec(durationMillis, 0, easing)
}

object FloatAnimatable {
    /**
     * Animates the value to target with spec; returns the value it ended at, or
     * SuspendSignal.COROUTINE_SUSPENDED when the run suspended (continuation is resumed then).
     */
    @JvmStatic
    fun animateTo(animatable: ValueProvider, target: Float, spec: AnimationSpec, continuation: CoroutineContinuation): Any? {
        val run: suspend () -> Any? = { ValueProvider.animate(animatable, target, spec) }
        return run.startCoroutineUninterceptedOrReturn(continuation)
    }
}
