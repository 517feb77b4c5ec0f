package unnamed

/**
 * The name that the Kotlin callers give the media period id.
 */
typealias MediaPeriodKey = MediaPeriodId
