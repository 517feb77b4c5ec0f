// Stands in for the blocks that Compose's Animatable runs under its MutatorMutex: snapTo, stop and
// the animation run. With no frame clock here, an animation run moves straight to its target.
package unnamed

import kotlin.coroutines.Continuation

/** Ends any animation, then sets the value (clamped to the bounds) and the target to it. */
class SnapToBlock(
    @JvmField val provider: ValueProvider,
    @JvmField val value: Any?,
    completion: Continuation<*>?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        ValueProvider.reset(provider)
        val clamped = ValueProvider.clampToBounds(provider, value)
        (provider.state.valueHolder as MutableObservedState).value = clamped
        (provider.valueState as MutableObservedState).value = clamped
        return Unit
    }
}

/** Ends any animation and leaves the value where it is. */
class StopBlock(@JvmField val provider: ValueProvider, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        ValueProvider.reset(provider)
        return Unit
    }
}

/**
 * Runs an animation: the start velocity becomes the state's vector, the target is set and the
 * provider runs; the value then reaches the target (clamped to the bounds), the animation ends and
 * the value it ended at is returned.
 */
class AnimationBlock(
    @JvmField val provider: ValueProvider,
    @JvmField val initialVelocity: Any?,
    @JvmField val animation: TargetBasedAnimation,
    @JvmField val startTime: Long,
    completion: Continuation<*>?
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val state = provider.state
        @Suppress("UNCHECKED_CAST")
        state.valueVector = (provider.converter.toVector as Function1<Any?, AnimationVector>).invoke(initialVelocity)
        (provider.valueState as MutableObservedState).value = animation.targetValue
        (provider.isRunning as MutableObservedState).value = true
        state.lastFrameTime = startTime
        val end = ValueProvider.clampToBounds(provider, animation.targetValue)
        (state.valueHolder as MutableObservedState).value = end
        ValueProvider.reset(provider)
        // Compose's Animatable returns an AnimationResult holding the end state and the reason it
        // ended; this block returns the clamped end value alone.
        return end
    }
}
