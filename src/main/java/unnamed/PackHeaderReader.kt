/*
 * Peeks at nine bytes of a pack header without consuming them, checks the fixed and marker bits,
 * and assembles the 33-bit clock base from its scattered bit fields.
 */
package unnamed

/**
 * Reads the system clock reference of an MPEG program stream pack header.
 */
object PackHeaderReader {
    /**
     * The 33-bit clock reference of the pack header at the reader's position (after its start
     * code), or -9223372036854775807 when fewer than 9 bytes remain or the marker bits are wrong.
     * The position is left where it was.
     */
    @JvmStatic
    fun readScr(buffer: ParsableBuffer): Long {
        val start = buffer.position
        if (buffer.bytesLeft() < 9) {
            return -9223372036854775807L
        }
        val bytes = ByteArray(9)
        buffer.readBytes(bytes, 0, 9)
        // Resetting to start makes this a peek, so the caller can still read the header itself.
        buffer.setPosition(start)
        val b = IntArray(9) { bytes[it].toInt() and 0xFF }
        // The pack header of MPEG-2 starts with the bits 01 and has marker bits set between the
        // parts of the clock reference.
        if ((b[0] and 0xC4) != 0x44 || (b[2] and 0x04) != 0x04 || (b[4] and 0x04) != 0x04 ||
            (b[5] and 0x01) != 0x01 || (b[8] and 0x03) != 0x03
        ) {
            return -9223372036854775807L
        }
        // Bits 32..30 come from b0 bits 5..3, bits 29..28 from b0 bits 1..0, bits 27..20 from b1,
        // bits 19..15 from b2 bits 7..3, bits 14..13 from b2 bits 1..0, bits 12..5 from b3, and
        // bits 4..0 from b4 bits 7..3. Example: b1 = 0x01 with every other field zero gives 1 shl
        // 20 = 1048576.
        return (((b[0] and 0x38) shr 3).toLong() shl 30) or
            ((b[0] and 0x03).toLong() shl 28) or
            (b[1].toLong() shl 20) or
            (((b[2] and 0xF8) shr 3).toLong() shl 15) or
            ((b[2] and 0x03).toLong() shl 13) or
            (b[3].toLong() shl 5) or
            ((b[4] and 0xF8) shr 3).toLong()
    }
}
