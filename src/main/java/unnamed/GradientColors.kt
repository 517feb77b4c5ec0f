/*
 * Each constructor sets both arrays once; the list form copies into new arrays and checks neither
 * that the lengths match nor that the offsets rise.
 */
package unnamed

/**
 * A gradient's colors and where each stands (0 to 1): from the item lists, or two colors at the
 * ends, or three with the middle one at the center.
 */
class GradientColors {
    @JvmField
    val colors: IntArray

    @JvmField
    val offsets: FloatArray

    constructor(colorList: List<Int>, offsetList: List<Float>) {
        colors = colorList.toIntArray()
        offsets = offsetList.toFloatArray()
    }

    constructor(startColor: Int, endColor: Int) {
        colors = intArrayOf(startColor, endColor)
        offsets = floatArrayOf(0f, 1f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        colors = intArrayOf(startColor, centerColor, endColor)
        // For red, white and blue, white stands at 0.5, halfway along.
        offsets = floatArrayOf(0f, 0.5f, 1f)
    }
}
