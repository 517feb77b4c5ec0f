package unnamed

/**
 * Reads big-endian bit fields out of a byte array. The last two constructor arguments are those of
 * the default-arguments form that the stream parsers call (a default mask and its marker); they
 * change nothing.
 */
class BitReader(@JvmField val data: ByteArray, @JvmField val byteLimit: Int, defaultsMask: Int, marker: Byte) {
    private var bitPosition = 0

    /** Moves to the start of the byte at position. */
    fun setPosition(position: Int) {
        bitPosition = position * 8
    }

    fun skipBits(count: Int) {
        bitPosition += count
    }

    /** The next count bits (at most 32) as an unsigned number. */
    fun readBits(count: Int): Int {
        var value = 0
        for (i in 0 until count) {
            val bit = (data[bitPosition shr 3].toInt() shr (7 - (bitPosition and 7))) and 1
            value = (value shl 1) or bit
            bitPosition++
        }
        return value
    }
}
