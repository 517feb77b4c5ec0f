// Stands in for Compose's IntSize: a width and a height in pixels packed into one Long, the width
// in the high 32 bits and the height in the low 32 bits; format writes it as Compose prints it.
package unnamed

class PackedSize(@JvmField val packedValue: Long) {
    companion object {
        @JvmStatic
        fun width(packedValue: Long): Int = (packedValue shr 32).toInt()

        @JvmStatic
        fun height(packedValue: Long): Int = (packedValue and 0xffffffffL).toInt()

        @JvmStatic
        fun areEqual(first: Long, second: Long): Boolean = first == second

        /** As Compose prints a size: "width x height". */
        @JvmStatic
        fun format(packedValue: Long): String = "${width(packedValue)} x ${height(packedValue)}"
    }
}
