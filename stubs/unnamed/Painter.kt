// Stands in for Compose's Painter: something that draws into a box. draw hands the alpha and color
// filter to the painter (applyAlpha, applyColorFilter) and has it draw (onDraw); the plain painters
// draw nothing and have no intrinsic size (SizeHelper's NaN by NaN).
package unnamed

abstract class Painter {
    protected open fun applyAlpha(alpha: Float): Boolean = false

    protected open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false

    open val intrinsicSize: Long get() = SizeHelper.size(Float.NaN, Float.NaN)

    protected open fun DrawScope.onDraw() {}

    /**
     * Unlike Compose, no size inset, and no layer when applyAlpha declines.
     */
    fun draw(scope: DrawScope, alpha: Float, colorFilter: ColorFilter?) {
        applyAlpha(alpha)
        applyColorFilter(colorFilter)
        scope.onDraw()
    }
}
