/*
 * toMillis reads the low bit to pick the unit and then shifts that bit off.
 */
package unnamed

/**
 * Durations as MediaUtils encodes them in a Long: the value shifted left by one, the low bit set
 * for milliseconds and clear for nanoseconds.
 */
class TimeSpan {
    /**
     * Example: 5 ms is stored as 11 and gives 5; 3000000 ns is stored as 6000000 and gives 3.
     */
    companion object {
        @JvmField val companion = TimeSpanCompanion()

        /** The duration in whole milliseconds. */
        @JvmStatic
        fun toMillis(duration: Long): Long = if ((duration and 1L) == 1L) duration shr 1 else (duration shr 1) / 1_000_000L
    }
}

/** The companion that durations are built through. */
class TimeSpanCompanion
