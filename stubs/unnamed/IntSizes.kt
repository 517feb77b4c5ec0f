// Stands in for Compose's integer size helpers: a size of whole pixels packs its width in the high 32
// bits and its height in the low 32 bits (as PackedSize); toSize turns it into a size of float pixels,
// whose width and height are the bits of two floats packed the same way (as SizeHelper reads them).
package unnamed

object IntSizes {
    @JvmStatic
    fun intSize(width: Int, height: Int): Long = IntOffsetPacking.pack(width, height)

    @JvmStatic
    fun of(width: Int, height: Int): Long = intSize(width, height)

    @JvmStatic
    fun toSize(intSize: Long): Long = SizeHelper.size(PackedSize.width(intSize).toFloat(), PackedSize.height(intSize).toFloat())
}
