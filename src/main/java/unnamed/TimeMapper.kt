/*
 * TimeAdjuster's implementation keeps state: its first call fixes the offset that later calls use.
 */
package unnamed

/** Maps a stream's own timestamps to the playback's microseconds. */
interface TimeMapper {
    fun mapTime(timestamp: Long): Long
}
