/*
 * Switches a canvas's Z reordering with one boolean, through one shared instance.
 */
package unnamed

import android.graphics.Canvas

/**
 * Canvas calls that API 29 made public: switching Z reordering on and off between draws.
 */
class CanvasCompatApi29 private constructor() {
    /** Turns Z reordering on (enableZ) or off (disableZ) for the following draws. */
    fun setZEnabled(canvas: Canvas, enabled: Boolean) {
        if (enabled) {
            canvas.enableZ()
        } else {
            canvas.disableZ()
        }
    }

    companion object {
        @JvmField
        val instance = CanvasCompatApi29()
    }
}
