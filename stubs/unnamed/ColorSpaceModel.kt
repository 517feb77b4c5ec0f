// Stands in for Compose's ColorSpace: its colour model and the id that packed colours carry, conversion to and
// from XYZ, and Color(r, g, b, a, space) packing: sRGB (id 0) as 8-bit ARGB in the high 32 bits, other spaces
// as three half floats, a 10-bit alpha and the 6-bit id.
package unnamed

import android.util.Half

abstract class ColorSpaceModel(@JvmField val model: Long, @JvmField val id: Int) {
    abstract fun toXyz(v: FloatArray): FloatArray

    abstract fun fromXyz(v: FloatArray): FloatArray

    /** X in the high 32 bits and Y in the low 32 bits, as float bit patterns. */
    fun toXy(v0: Float, v1: Float, v2: Float): Long {
        val xyz = toXyz(floatArrayOf(v0, v1, v2))
        return (xyz[0].toRawBits().toLong() shl 32) or (xyz[1].toRawBits().toLong() and 0xffffffffL)
    }

    fun toZ(v0: Float, v1: Float, v2: Float): Float = toXyz(floatArrayOf(v0, v1, v2))[2]

    /** The XYZ values in this space, packed as a colour of [colorSpace]. */
    fun toColor(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpaceModel): Long {
        val c = fromXyz(floatArrayOf(x, y, z))
        return colorSpace.pack(c[0], c[1], c[2], a)
    }

    fun pack(r: Float, g: Float, b: Float, a: Float): Long {
        if (id == 0) {
            val argb = (channel(a, 255f) shl 24) or (channel(r, 255f) shl 16) or (channel(g, 255f) shl 8) or channel(b, 255f)
            return (argb.toLong() and 0xffffffffL) shl 32
        }
        return ((Half.toHalf(r).toLong() and 0xffffL) shl 48) or
            ((Half.toHalf(g).toLong() and 0xffffL) shl 32) or
            ((Half.toHalf(b).toLong() and 0xffffL) shl 16) or
            ((channel(a, 1023f).toLong() and 0x3ffL) shl 6) or
            (id.toLong() and 0x3fL)
    }

    private fun channel(v: Float, max: Float): Int = (v.coerceIn(0f, 1f) * max + 0.5f).toInt()
}
