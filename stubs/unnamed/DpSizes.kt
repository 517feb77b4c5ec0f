// Stands in for Compose's DpSize: the width and height in dp packed as two floats in one long.
package unnamed

object DpSizes {
    @JvmStatic
    fun width(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    @JvmStatic
    fun height(size: Long): Float = Float.fromBits((size and 0xffffffffL).toInt())
}
