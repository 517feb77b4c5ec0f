@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.time.Duration

/**
 * Arithmetic on durations held in their encoded Long form (MediaUtils.nanosToDuration and
 * MediaUtils.encodeMillis): the standard library's Duration, whose raw value that form is.
 */
object DurationValue {
    /** The zero duration. */
    @JvmField
    val zeroValue: Long = Duration.ZERO.rawValue

    /** The sum, as Duration.plus gives it (infinities kept, opposite infinities fail). */
    @JvmStatic
    fun plus(first: Long, second: Long): Long = (Duration(first) + Duration(second)).rawValue

    /** The duration with its sign reversed. */
    @JvmStatic
    fun negate(value: Long): Long = (-Duration(value)).rawValue
}
