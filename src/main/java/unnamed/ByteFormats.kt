package unnamed

/**
 * Reads numbers out of byte arrays.
 */
object ByteFormats {
    /** The big-endian 32-bit value of the four bytes at position, without moving anything. */
    @JvmStatic
    fun peekInt(position: Int, data: ByteArray): Int =
        ((data[position].toInt() and 0xFF) shl 24) or
            ((data[position + 1].toInt() and 0xFF) shl 16) or
            ((data[position + 2].toInt() and 0xFF) shl 8) or
            (data[position + 3].toInt() and 0xFF)
}
