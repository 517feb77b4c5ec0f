/*
 * Converts CIE XYZ to packed opaque ARGB. toArgb multiplies by xyzToSrgb, which invert computes
 * lazily from CommonUtils.srgbToXyzMatrix, and toChannel gamma-encodes each resulting linear
 * 0..100 value into 0..255.
 */
package unnamed

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Colours from CIE XYZ on the 0..100 scale of CommonUtils: through the inverse of its
 * srgbToXyzMatrix to linear sRGB, then the sRGB transfer curve (the inverse of
 * CommonUtils.gammaToLinearPercent) to 8-bit channels.
 */
object XyzColors {
    /**
     * Kotlin's default lazy is synchronized, so the inverse is computed once and shared.
     */
    private val xyzToSrgb: Array<FloatArray> by lazy { invert(CommonUtils.srgbToXyzMatrix) }

    /** The opaque ARGB colour of the XYZ values; channels outside sRGB are clamped to 0..255. */
    @JvmStatic
    fun toArgb(x: Float, y: Float, z: Float): Int {
        val m = xyzToSrgb
        val r = toChannel(m[0][0] * x + m[0][1] * y + m[0][2] * z)
        val g = toChannel(m[1][0] * x + m[1][1] * y + m[1][2] * z)
        val b = toChannel(m[2][0] * x + m[2][1] * y + m[2][2] * z)
        // For r=255, g=0, b=0 this gives 0xFFFF0000, which as an Int is negative.
        return (0xFF shl 24) or (r shl 16) or (g shl 8) or b
    }

    /** A linear channel on 0..100 to its gamma-encoded 8-bit value. */
    private fun toChannel(linearPercent: Float): Int {
        val linear = linearPercent / 100.0
        // The cut at 0.04045/12.92 is where the linear and power pieces meet. For 20: 0.2^(1/2.4)
        // is 0.5114, times 1.055 minus 0.055 gives 0.4845, and times 255 rounds to 124. Negative
        // values fall in the linear piece and clamp to 0.
        val encoded = if (linear <= 0.04045 / 12.92) linear * 12.92 else 1.055 * linear.pow(1.0 / 2.4) - 0.055
        return (encoded * 255.0).roundToInt().coerceIn(0, 255)
    }

    /** The inverse of a row-major 3x3 matrix. */
    @JvmStatic
    fun invert(m: Array<FloatArray>): Array<FloatArray> {
        val a = m[0][0].toDouble(); val b = m[0][1].toDouble(); val c = m[0][2].toDouble()
        val d = m[1][0].toDouble(); val e = m[1][1].toDouble(); val f = m[1][2].toDouble()
        val g = m[2][0].toDouble(); val h = m[2][1].toDouble(); val i = m[2][2].toDouble()
        val det = a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g)
        return arrayOf(
            floatArrayOf(((e * i - f * h) / det).toFloat(), ((c * h - b * i) / det).toFloat(), ((b * f - c * e) / det).toFloat()),
            floatArrayOf(((f * g - d * i) / det).toFloat(), ((a * i - c * g) / det).toFloat(), ((c * d - a * f) / det).toFloat()),
            floatArrayOf(((d * h - e * g) / det).toFloat(), ((b * g - a * h) / det).toFloat(), ((a * e - b * d) / det).toFloat()),
        )
    }
}
