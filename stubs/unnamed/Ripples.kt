// Stands in for Compose's ripple drawing: the radius of a ripple that covers the bounds of a size
// (half its diagonal, 10 dp more for a bounded ripple), drawCircle in its
// compiled form with default arguments (defaults is the mask of the arguments left out; bit 4: the
// centre, which then is the centre of the draw size), and the names under which the ripple reads
// Compose's colour alpha and size helpers.
package unnamed

import android.graphics.Paint
import kotlin.math.sqrt

typealias ColorUtils = ColorAlpha

typealias Sizes = SizeHelper

object RadiusCalculator {
    @JvmStatic
    fun defaultRadius(scope: DrawScope, bounded: Boolean, size: Long): Float {
        val width = SizeHelper.width(size)
        val height = SizeHelper.height(size)
        val radius = sqrt(width * width + height * height) / 2f
        return if (bounded) radius + scope.toPx(10f) else radius
    }
}

object CircleDrawer {
    @JvmStatic
    fun drawCircle(scope: DrawScope, color: Long, radius: Float, center: Long, defaults: Int) {
        val size = scope.drawContext.size()
        val x: Float
        val y: Float
        // Only the centre bit is read here; Compose would also give a left-out radius (bit 2) half
        // the smaller side of the size.
        if (defaults and 4 != 0) {
            x = SizeHelper.width(size) / 2f
            y = SizeHelper.height(size) / 2f
        } else {
            x = Offset.xOf(center)
            y = Offset.yOf(center)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = (color ushr 32).toInt()
        scope.canvas.drawCircle(x, y, radius, paint)
    }
}
