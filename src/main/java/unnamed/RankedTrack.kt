package unnamed

/**
 * A track with a rank; groups of tracks are ordered by the rank of their first track.
 */
open class RankedTrack(@JvmField val rank: Int)
