package unnamed

/**
 * The SDK's logger under the name that the event store's clean-up step gives it.
 */
typealias SdkLogger = EventLogger
