package unnamed

/**
 * The name that the Kotlin callers give the media load data (what a load was for); the listeners
 * get it as it is.
 */
typealias MediaLoadInfo = MediaLoadData
