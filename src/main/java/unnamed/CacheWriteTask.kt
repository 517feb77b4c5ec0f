/*
 * One callback that takes a work entry and its new constraints state.
 */
package unnamed

/** Told when the constraints state of a piece of scheduled work changes. */
interface CacheWriteTask {
    fun write(entry: CacheEntry, record: CacheRecord)
}
