// Stands in for Compose's Rgb colour space with the sRGB transfer curve: channels on 0..1 to linear, then to XYZ
// through a row-major 3x3 matrix under its white point; back through the matrix's inverse and the curve.
package unnamed

import kotlin.math.pow

class RgbColorSpace(
    @JvmField val whitePoint: WhitePoint,
    @JvmField val toXyzMatrix: Array<FloatArray>,
    id: Int
) : ColorSpaceModel(ColorModels.rgb, id) {
    private val fromXyzMatrix = XyzColors.invert(toXyzMatrix)

    /**
     * Returns a new array; Compose's toXyz and fromXyz write the result back into v.
     */
    override fun toXyz(v: FloatArray): FloatArray =
        ConnectionSpaces.apply(toXyzMatrix, floatArrayOf(toLinear(v[0]), toLinear(v[1]), toLinear(v[2])))

    override fun fromXyz(v: FloatArray): FloatArray {
        val linear = ConnectionSpaces.apply(fromXyzMatrix, v)
        return floatArrayOf(fromLinear(linear[0]), fromLinear(linear[1]), fromLinear(linear[2]))
    }

    private fun toLinear(channel: Float): Float {
        val c = channel.coerceIn(0f, 1f).toDouble()
        return (if (c >= 0.04045) ((c + 0.055) / 1.055).pow(2.4) else c / 12.92).toFloat()
    }

    private fun fromLinear(linear: Float): Float {
        val l = linear.toDouble()
        val c = if (l >= 0.0031308) 1.055 * l.pow(1.0 / 2.4) - 0.055 else l * 12.92
        return c.toFloat().coerceIn(0f, 1f)
    }
}
