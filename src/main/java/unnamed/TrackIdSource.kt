package unnamed

/**
 * Gives the tracks of a stream their ids: a program's tracks from the first id on, a step apart.
 * The last argument is a flag of the default-arguments form that the extractors call.
 */
class TrackIdSource(@JvmField val programNumber: Int, @JvmField val firstTrackId: Int, @JvmField val trackIdIncrement: Int, flags: Byte)
