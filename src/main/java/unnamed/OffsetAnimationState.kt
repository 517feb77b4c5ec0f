package unnamed

/** The three animated offsets that FloatAnimateCoroutine's modes tween. */
class OffsetAnimationState(
    @JvmField val offsetX: ValueProvider,
    @JvmField val offsetY: ValueProvider,
    @JvmField val offsetZ: ValueProvider
)
