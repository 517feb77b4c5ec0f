/*
 * Holds an animatable value made of an AnimationState seeded with the initial value, observable
 * running and value holders, and per-component bounds chosen by the dimension of the state's
 * vector. snapTo, stop and animate each hand a block to Mutex2.mutate on the single mutatorMutex,
 * so all three go through the same mutex. clampToBounds, reset and animate are static helpers that
 * take the provider as an argument.
 */
package unnamed

import androidx.compose.runtime.d

class ValueProvider(
    initialValue: Any?,
    val converter: FactoryBinder<Any, *>,
    val visibilityThreshold: Any?
) {

    /**
     * Both frame times start at Long.MIN_VALUE, the same marker that reset writes back to
     * lastFrameTime.
     */
    val state = AnimationState(
        converter,
        initialValue,
        null,
        Long.MIN_VALUE,
        Long.MIN_VALUE,
        false
    )

    val isRunning = d.g(false)
    val valueState = d.g(initialValue)
    val mutatorMutex = Mutex2()
    val defaultLowerBound: AnimationVector
    val defaultUpperBound: AnimationVector
    val lowerBound: AnimationVector
    val upperBound: AnimationVector
    /**
     * Reads state.valueHolder through a cast to MutableObservedState on every access.
     */
    val value: Any?
        get() = (state.valueHolder as MutableObservedState).value

    init {
        SpringSpec(visibilityThreshold, 1500.0f)
        // The unbounded limits depend on the dimension of the animation vector
        val vector = state.valueVector as AnimationVector
        // One- to three-dimensional vectors get their own bounds, and any other vector type gets
        // the four-dimensional ones.
        defaultLowerBound = when (vector) {
            is AnimationVector1D -> CrashLogParser.lowerBound1D
            is AnimationVector2D -> CrashLogParser.lowerBound2D
            is AnimationVector3D -> CrashLogParser.lowerBound3D
            else -> CrashLogParser.lowerBound4D
        }
        defaultUpperBound = when (vector) {
            is AnimationVector1D -> CrashLogParser.upperBound1D
            is AnimationVector2D -> CrashLogParser.upperBound2D
            is AnimationVector3D -> CrashLogParser.upperBound3D
            else -> CrashLogParser.upperBound4D
        }
        // The working bounds start equal to the defaults, which are what clampToBounds compares
        // against.
        lowerBound = defaultLowerBound
        upperBound = defaultUpperBound
    }

    suspend fun snapTo(value: Comparable<*>) {
        Mutex2.mutate(mutatorMutex, SnapToBlock(this, value, null))
    }

    suspend fun stop() {
        Mutex2.mutate(mutatorMutex, StopBlock(this, null))
    }

    companion object {

        @JvmStatic
        fun clampToBounds(provider: ValueProvider, value: Any?): Any? {
            val converter = provider.converter
            val upperBound: AnimationVector = provider.upperBound
            val lowerBound: AnimationVector = provider.lowerBound
            // Clamping happens only when either working bound differs from its default; otherwise
            // the value comes back untouched and unconverted.
            return if (lowerBound != provider.defaultLowerBound || upperBound != provider.defaultUpperBound) {
                val convertToVector = converter.toVector as Function1<Any?, AnimationVector>
                val vector: AnimationVector = convertToVector.invoke(value)
                var changed = false
                var i = 0
                val size: Int = vector.size
                while (i < size) {
                    // Each component below its lower bound or above its upper bound is clamped in
                    // place on the converted vector and marks the vector changed, while in-range
                    // components are skipped. With bounds 0 and 1, a component of 1.5 becomes 1.0
                    // and -0.2 becomes 0.0, while 0.5 stays as it is.
                    if (!(vector.get(i) < lowerBound.get(i)))
                        if (vector.get(i) > upperBound.get(i)) {
                            vector.set(
                                MathUtils.clamp(
                                    vector.get(i),
                                    lowerBound.get(i),
                                    upperBound.get(i)
                                ), i
                            )
                            changed = true
                            ++i
                            continue
                        } else {
                            ++i
                            continue
                        }

                    vector.set(
                        MathUtils.clamp(
                            vector.get(i),
                            lowerBound.get(i),
                            upperBound.get(i)
                        ), i
                    )
                    changed = true
                    ++i
                }
                // Converts back only when something changed, so the caller gets the original
                // object back when nothing was clamped.
                if (changed) {
                    (converter.fromVector as Function1<AnimationVector, Any?>).invoke(vector)
                } else {
                    value
                }
            } else {
                value
            }
        }

        @JvmStatic
        fun reset(provider: ValueProvider) {
            val state = provider.state
            (state.valueVector as AnimationVector).reset()
            state.lastFrameTime = Long.MIN_VALUE
            // Marks the animation as no longer running
            (provider.isRunning as MutableObservedState).value = false
        }

        @JvmStatic
        suspend fun animate(provider: ValueProvider, targetValue: Any?, animationSpec: AnimationSpec): Any? {
            // currentValue is decoded from state.valueVector and re-encoded as the fifth
            // TargetBasedAnimation argument, while the start value is provider.value.
            val currentValue = (provider.converter.fromVector as Function1<AnimationVector, Any?>)
                .invoke(provider.state.valueVector as AnimationVector)
            val value = provider.value
            val converter = provider.converter
            val animation = TargetBasedAnimation(
                animationSpec,
                converter,
                value,
                targetValue,
                (converter.toVector as Function1<Any?, AnimationVector>).invoke(currentValue)
            )
            // lastFrameTime is read before the mutex is entered, so the block receives the value
            // as it stood when animate was called.
            val lastFrameTime = provider.state.lastFrameTime
            return Mutex2.mutate(
                provider.mutatorMutex,
                AnimationBlock(provider, currentValue, animation, lastFrameTime, null)
            )
        }
    }
}
