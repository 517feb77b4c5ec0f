// Stands in for Compose's size of float pixels: the width's and height's float bits packed into one
// Long, the width in the high 32 bits and the height in the low 32 bits.
package unnamed

class SizeHelper(@JvmField val packedValue: Long) {
    companion object {
        /** The size of a drawable that has none of its own: NaN for both the width and the height. */
        const val UNSPECIFIED: Long = 0x7fc000007fc00000L

        @JvmStatic
        fun size(width: Float, height: Float): Long = OffsetPacking.pack(width, height)

        /**
         * Gives NaN for UNSPECIFIED, where Compose's Size.width throws.
         */
        @JvmStatic
        fun width(size: Long): Float = Float.fromBits((size shr 32).toInt())

        @JvmStatic
        fun height(size: Long): Float = Float.fromBits((size and 0xffffffffL).toInt())

        @JvmStatic
        fun getWidth(size: Long): Float = width(size)

        @JvmStatic
        fun getHeight(size: Long): Float = height(size)
    }
}
