/*
 * Holds one derived constant.
 */
package unnamed

/**
 * The compared prefix length of the crash reporter's stored event file names, taken as "event"
 * and a ten-digit counter; no file in the project names these files.
 */
object CacheFiles {
    private const val EVENT_PREFIX = "event"

    private const val COUNTER_WIDTH = 10

    /**
     * The five letters of the prefix plus ten digits give 15.
     */
    @JvmField
    val prefixLength = EVENT_PREFIX.length + COUNTER_WIDTH
}
