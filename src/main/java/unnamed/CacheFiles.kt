package unnamed

/**
 * The names of the crash reporter's stored event files: "event" and a ten-digit, zero-padded
 * counter, then the file's own suffix. Comparing the first prefixLength characters orders the
 * files oldest first.
 */
object CacheFiles {
    private const val EVENT_PREFIX = "event"

    private const val COUNTER_WIDTH = 10

    @JvmField
    val prefixLength = EVENT_PREFIX.length + COUNTER_WIDTH
}
