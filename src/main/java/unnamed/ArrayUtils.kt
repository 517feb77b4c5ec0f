package unnamed

/**
 * Array copies in the form of the standard library's copyInto with its default arguments.
 */
object ArrayUtils {
    /** Copies source[startIndex until endIndex] into destination from destinationOffset. */
    @JvmStatic
    fun copyLongs(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int): LongArray =
        source.copyInto(destination, destinationOffset, startIndex, endIndex)

    /** Copies all of source into destination from destinationOffset. */
    @JvmStatic
    fun copyInts(destinationOffset: Int, defaults: Int, source: IntArray, destination: IntArray): IntArray =
        source.copyInto(destination, destinationOffset)
}
