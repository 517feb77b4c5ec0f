/*
 * One-method source that returns a list of trace entries, built around an optional offset.
 */
package unnamed

/**
 * Gives the trace of the groups around an operation, innermost first; currentOffset is the data
 * offset to mark the innermost group with, or null.
 */
interface PageItemSource {
    fun getPageItems(currentOffset: Int?): List<Any?>
}
