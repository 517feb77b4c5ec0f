// Stands in for Compose's graphics Canvas over an Android canvas: save, restore, translate and clipRect
// with a clip op (0 difference, 1 intersect); the rectangle, rounded rectangle, path, arc and bitmap calls with a paint.
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect

class DrawCanvas(@JvmField val canvas: Canvas) {
    fun save() {
        canvas.save()
    }

    fun restore() {
        canvas.restore()
    }

    fun translate(dx: Float, dy: Float) {
        canvas.translate(dx, dy)
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        if (clipOp == 0) canvas.clipOutRect(left, top, right, bottom) else canvas.clipRect(left, top, right, bottom)
    }

    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        canvas.drawRect(left, top, right, bottom, paint)
    }

    fun drawRoundRect(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float, paint: Paint) {
        canvas.drawRoundRect(left, top, right, bottom, radiusX, radiusY, paint)
    }

    fun drawPath(path: Path, paint: Paint) {
        canvas.drawPath(path, paint)
    }

    fun drawArc(left: Float, top: Float, right: Float, bottom: Float, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
        canvas.drawArc(left, top, right, bottom, startAngle, sweepAngle, useCenter, paint)
    }

    fun drawBitmap(bitmap: Bitmap, src: Rect, dst: Rect, paint: Paint) {
        canvas.drawBitmap(bitmap, src, dst, paint)
    }
}
