package unnamed

/**
 * Array copies in the form of the standard library's copyInto with its default arguments.
 */
object ArrayUtils {
    /** Copies source[startIndex until endIndex] into destination from destinationOffset. */
    @JvmStatic
    fun copyLongs(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int): LongArray =
        source.copyInto(destination, destinationOffset, startIndex, endIndex)

    /**
     * Copies all of source into destination. Bit 2 of defaults puts it at the start of
     * destination; else it goes from destinationOffset.
     */
    @JvmStatic
    fun copyInts(destinationOffset: Int, defaults: Int, source: IntArray, destination: IntArray): IntArray =
        source.copyInto(destination, if (defaults and 2 != 0) 0 else destinationOffset)
}
