package unnamed

/**
 * Gives the tracks of a stream their ids.
 */
class TrackIdSource
