// Stands in for Compose's sRGB identity connector: from sRGB to sRGB the channels are packed as they are,
// without the trip through the connection space.
package unnamed

class RgbColorTransform(src: ColorSpaceModel, dst: ColorSpaceModel, intent: Int) : ColorTransform(src, dst, intent) {
    override fun transformRgb(f: Float, f2: Float, f3: Float, f4: Float): Long = srcSpace.pack(f, f2, f3, f4)
}
