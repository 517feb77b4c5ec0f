package unnamed

/**
 * Whether a session's data is collected, as the session info records it.
 */
class DataCollectionStatus
