// Stands in for Compose's WhitePoint: a white point's xy chromaticity, and its XYZ values with Y = 1.
package unnamed

class WhitePoint(@JvmField val x: Float, @JvmField val y: Float) {
    fun toXyz(): FloatArray = floatArrayOf(x / y, 1f, (1f - x - y) / y)
}
