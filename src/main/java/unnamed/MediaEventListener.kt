package unnamed

/**
 * The name that the Kotlin callers give the media source event listener: it hears the loads of a
 * media source's periods (started, completed, canceled and failed, and media data discarded
 * upstream); the window index and period id say which period a load belongs to.
 */
typealias MediaEventListener = EventListenerImpl
