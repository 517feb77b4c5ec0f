// Stands in for Compose's unit and geometry values that its two-way animation converters take apart
// and build again: Dp, DpOffset (two dp floats' bits packed into one Long, x high), Offset (two float
// pixels' bits packed the same way), Rect (four float edges), the packing helpers, and the 1-, 2- and
// 4-component animation vectors under the short names the converters give them.
package unnamed

import kotlin.math.roundToInt

class Dp(@JvmField val value: Float)

class DpOffset(@JvmField val packed: Long) {
    companion object {
        /** The packed value of an offset that was never given: both halves NaN. */
        @JvmField
        val unspecified: Long = DpOffsetPacking.pack(Float.NaN, Float.NaN)
    }
}

class Offset(@JvmField val packed: Long) {
    companion object {
        @JvmStatic
        fun xOf(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        @JvmStatic
        fun yOf(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())
    }
}

class Rect(@JvmField val x1: Float, @JvmField val y1: Float, @JvmField val x2: Float, @JvmField val y2: Float)

/** Two floats' bits in one Long, the first in the high 32 bits. */
private fun packFloats(x: Float, y: Float): Long =
    (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

/** Two ints in one Long, the first in the high 32 bits. */
private fun packInts(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)

object DpOffsetPacking {
    @JvmStatic
    fun pack(x: Float, y: Float): Long = packFloats(x, y)
}

object OffsetPacking {
    @JvmStatic
    fun pack(x: Float, y: Float): Long = packFloats(x, y)
}

object IntOffsetPacking {
    @JvmStatic
    fun pack(x: Int, y: Int): Long = packInts(x, y)
}

object FloatRounding {
    /** To the nearest int, halves up. */
    @JvmStatic
    fun round(value: Float): Int = value.roundToInt()
}

typealias Vector1 = AnimationVector1D
typealias Vector2 = AnimationVector2D
typealias Vector4 = AnimationVector4D

val AnimationVector1D.value: Float get() = this[0]
val AnimationVector2D.x: Float get() = this[0]
val AnimationVector2D.y: Float get() = this[1]
val AnimationVector4D.x: Float get() = this[0]
val AnimationVector4D.y: Float get() = this[1]
val AnimationVector4D.z: Float get() = this[2]
val AnimationVector4D.w: Float get() = this[3]
