// Stands in for the core library's window insets animation (WindowInsetsAnimationCompat) as its fragments
// name it: the animation keeps its state in impl, whose fraction says how far it has run (0 to 1); the
// interpolated fraction runs it through the animation's interpolator, if it has one.
package unnamed

import android.view.animation.Interpolator

class InsetsAnimation(@JvmField val impl: Impl) {
    class Impl {
        @JvmField var fraction: Float = 0f
        @JvmField var interpolator: Interpolator? = null

        fun setFraction(fraction: Float) {
            this.fraction = fraction
        }

        fun getInterpolatedFraction(): Float = interpolator?.getInterpolation(fraction) ?: fraction
    }
}
