// Stands in for Compose's draw scope on Android: an Android canvas and the size of the area to draw
// in (float pixels, packed as SizeHelper reads them). drawImage draws a region of an image bitmap
// into a region of the canvas, with the paint's alpha, color filter and bitmap filtering (quality 0
// is none). Its draw context holds the context (Canvas2: canvas, size and transform) that draw calls
// and transforms work on; toPx turns dp into pixels at the display's density.
package unnamed

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.roundToInt

open class DrawScope(@JvmField val canvas: Canvas, @JvmField val size: Long) {
    val drawContext = DrawContext(Canvas2(canvas, size))

    fun toPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun drawImage(
        image: ImageBitmap,
        srcOffset: Long = 0L,
        srcSize: Long = IntSizes.intSize(image.bitmap.width, image.bitmap.height),
        dstOffset: Long = 0L,
        dstSize: Long = srcSize,
        alpha: Float = 1f,
        colorFilter: ColorFilter? = null,
        filterQuality: Int = 1,
    ) {
        val paint = Paint()
        paint.alpha = (alpha * 255f).roundToInt()
        paint.colorFilter = colorFilter?.nativeColorFilter
        paint.isFilterBitmap = filterQuality != 0
        val srcX = (srcOffset shr 32).toInt()
        val srcY = (srcOffset and 0xffffffffL).toInt()
        val dstX = (dstOffset shr 32).toInt()
        val dstY = (dstOffset and 0xffffffffL).toInt()
        canvas.drawBitmap(
            image.bitmap,
            Rect(srcX, srcY, srcX + PackedSize.width(srcSize), srcY + PackedSize.height(srcSize)),
            Rect(dstX, dstY, dstX + PackedSize.width(dstSize), dstY + PackedSize.height(dstSize)),
            paint,
        )
    }
}

class DrawContext(@JvmField val canvas: Canvas2) {
    fun size(): Long = canvas.size()
}
