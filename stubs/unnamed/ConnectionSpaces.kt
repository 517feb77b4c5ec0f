// Stands in for Compose's ColorSpace.adapt(Illuminant.D50) with the Bradford chromatic adaptation, and the 3x3
// matrix helpers (row-major) that the colour spaces use; the inverse is XyzColors.invert.
package unnamed

object ConnectionSpaces {
    private val bradford = arrayOf(
        floatArrayOf(0.8951f, 0.2664f, -0.1614f),
        floatArrayOf(-0.7502f, 1.7135f, 0.0367f),
        floatArrayOf(0.0389f, -0.0685f, 1.0296f)
    )

    /** An RGB space under another white point is copied under D50 (id -1); other spaces are kept. */
    @JvmStatic
    fun adapt(space: ColorSpaceModel): ColorSpaceModel {
        if (space !is RgbColorSpace) return space
        val white = space.whitePoint
        if (white.x == Illuminants.d50.x && white.y == Illuminants.d50.y) return space
        val matrix = multiply(chromaticAdaptation(white.toXyz(), Illuminants.referenceWhite), space.toXyzMatrix)
        return RgbColorSpace(Illuminants.d50, matrix, -1)
    }

    /** The Bradford transform from XYZ under [srcWhite] to XYZ under [dstWhite]. */
    fun chromaticAdaptation(srcWhite: FloatArray, dstWhite: FloatArray): Array<FloatArray> {
        val src = apply(bradford, srcWhite)
        val dst = apply(bradford, dstWhite)
        val scale = arrayOf(
            floatArrayOf(dst[0] / src[0], 0f, 0f),
            floatArrayOf(0f, dst[1] / src[1], 0f),
            floatArrayOf(0f, 0f, dst[2] / src[2])
        )
        return multiply(XyzColors.invert(bradford), multiply(scale, bradford))
    }

    fun apply(m: Array<FloatArray>, v: FloatArray): FloatArray = FloatArray(3) { i ->
        m[i][0] * v[0] + m[i][1] * v[1] + m[i][2] * v[2]
    }

    fun multiply(a: Array<FloatArray>, b: Array<FloatArray>): Array<FloatArray> = Array(3) { i ->
        FloatArray(3) { j -> a[i][0] * b[0][j] + a[i][1] * b[1][j] + a[i][2] * b[2][j] }
    }
}
