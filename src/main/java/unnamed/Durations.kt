package unnamed

import kotlin.time.Duration.Companion.nanoseconds

/**
 * Helpers for durations held as plain longs of nanoseconds.
 */
object Durations {

    /** Two durations are equal when they hold the same count. */
    fun areEqual(duration: Long, other: Long): Boolean = duration == other

    /** The duration as text, in its largest whole units, e.g. "1.5s" or "2m". */
    fun format(duration: Long): String = duration.nanoseconds.toString()
}
