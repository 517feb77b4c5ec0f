// Stands in for Compose's Illuminant: the D50 and D65 white points (D65 is CommonUtils' sRGB white), and
// referenceWhite, D50 in XYZ: the white of the connection space that colour transforms go through.
package unnamed

object Illuminants {
    @JvmField val d50 = WhitePoint(0.34567f, 0.35850f)

    @JvmField val d65: WhitePoint = CommonUtils.whitePointD65.let { xyz ->
        val sum = xyz[0] + xyz[1] + xyz[2]
        WhitePoint(xyz[0] / sum, xyz[1] / sum)
    }

    @JvmField val referenceWhite: FloatArray = d50.toXyz()
}
