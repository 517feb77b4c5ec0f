package unnamed

/**
 * The name that the Kotlin callers give the load event info (one load of a media source); the
 * listeners get it as it is.
 */
typealias LoadInfo = LoadEventInfo
