package unnamed

import kotlin.math.roundToLong

/**
 * Rounding of doubles to whole numbers.
 */
object RoundingUtils {
    /** The nearest Long, halves rounded up; NaN fails with IllegalArgumentException. */
    @JvmStatic
    fun roundToLong(value: Double): Long = value.roundToLong()
}
