// Stands in for Compose's graphics Canvas over an Android canvas: save, restore and clipRect with a
// clip op (0 difference, 1 intersect).
package unnamed

import android.graphics.Canvas

class DrawCanvas(@JvmField val canvas: Canvas) {
    fun save() {
        canvas.save()
    }

    fun restore() {
        canvas.restore()
    }

    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
        if (clipOp == 0) canvas.clipOutRect(left, top, right, bottom) else canvas.clipRect(left, top, right, bottom)
    }
}
