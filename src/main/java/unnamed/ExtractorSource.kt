/*
 * The input an extractor reads, exposing its current position, its total length, and a peek that
 * copies bytes without consuming them.
 */
package unnamed

/**
 * The input that an extractor reads: its position and length, and reading ahead without moving.
 */
interface ExtractorSource {
    val position: Long
    val length: Long

    /** Copies the next length bytes into target at offset, leaving the position where it is. */
    fun peekFully(target: ByteArray, offset: Int, length: Int)
}
