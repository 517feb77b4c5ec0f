/*
 * One instance serves one stream, and its offset is fixed once and never reset.
 */
package unnamed

/**
 * Turns 90 kHz stream timestamps into microseconds that start at the first sample's time: the
 * first timestamp adjusted fixes the offset that later ones get.
 */
class TimeAdjuster(@JvmField val firstSampleTimestampUs: Long) : TimeMapper {
    private var offsetUs = -9223372036854775807L

    fun adjustTimestamp(timestamp: Long): Long {
        val us = timestamp * 1000000L / 90000L
        // Example: with firstSampleTimestampUs at 500000, a first timestamp of 90000 (1000000 µs)
        // fixes the offset at -500000, so a later timestamp of 180000 maps to 1500000.
        if (offsetUs == -9223372036854775807L) {
            offsetUs = firstSampleTimestampUs - us
        }
        return us + offsetUs
    }

    override fun mapTime(timestamp: Long): Long = adjustTimestamp(timestamp)
}
