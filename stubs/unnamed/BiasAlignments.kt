// Stands in for Compose's BiasAlignment and its one-axis forms BiasAlignment.Horizontal and
// BiasAlignment.Vertical, under the short names mz, lz and kz that the fragments use.
package unnamed

/** A place in a box given by its two biases, usable wherever a box alignment is taken. */
class mz(horizontalBias: Float, verticalBias: Float) : BoxAlignment(horizontalBias, verticalBias)

/** A place along the horizontal axis only; align places a point in a space (Compose's align with a size of 0). */
class lz(@JvmField val bias: Float) {
    fun align(space: Int, layoutDirection: LayoutDirection): Int {
        // BiasAlignment.Horizontal: the bias is mirrored right to left.
        val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) bias else -1 * bias
        return FloatMath.roundToInt(space / 2f * (1 + resolvedBias))
    }
}

/** A place along the vertical axis only. */
class kz(@JvmField val bias: Float)
