/*
 * An immutable triple with public fields; NOT_FOUND is one shared instance for the no-timestamp
 * case, with position -1.
 */
package unnamed

/**
 * What a timestamp search found around a position: type 0 the target is at the position, -1 the
 * timestamp found there is past the target, -2 it is before the target, -3 no timestamp at all.
 */
class SearchResult(@JvmField val type: Int, @JvmField val timestamp: Long, @JvmField val position: Long) {
    companion object {
        @JvmField
        val NOT_FOUND = SearchResult(-3, -9223372036854775807L, -1L)
    }
}
