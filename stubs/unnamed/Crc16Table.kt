// Stands in for the standard library's byte-to-lower-case-hex-digits table under the name that MediaUtils.writeEncoded
// (the standard library's hex formatting of a long's bytes) uses: for each byte value, its two lower-case hex digits
// as characters, the first in the high byte and the second in the low byte.
package unnamed

object Crc16Table {
    @JvmField
    val table: IntArray = IntArray(256) { b ->
        val digits = "0123456789abcdef"
        (digits[b ushr 4].code shl 8) or digits[b and 0xf].code
    }
}
