// Stands in for Compose's ColorSpaces: sRGB (id 0, CommonUtils' sRGB-to-XYZ matrix under D65) and the perceptual
// Oklab space (id 17).
package unnamed

object ColorSpaces {
    @JvmField val srgb = RgbColorSpace(Illuminants.d65, CommonUtils.srgbToXyzMatrix, 0)

    @JvmField val perceptualSpace: ColorSpaceModel = OklabSpace(17)
}
