package unnamed

/**
 * Keeps values in the local store, timed by the time source.
 */
class StoreService(@JvmField val store: LocalStore, @JvmField val timeSource: TimeSource)
