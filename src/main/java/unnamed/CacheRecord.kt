package unnamed

/** The constraints state of a piece of scheduled work, as its tracker emits it. */
interface CacheRecord
