package unnamed

/**
 * A failure kept as a result in place of a value.
 */
class CapturedFailure(@JvmField val exception: Throwable)
