// Stands in for the core library's window insets animation (WindowInsetsAnimationCompat) as its fragments
// name it: the animation keeps its state in impl, whose fraction says how far it has run (0 to 1).
package unnamed

class InsetsAnimation(@JvmField val impl: Impl) {
    class Impl {
        @JvmField var fraction: Float = 0f

        fun setFraction(fraction: Float) {
            this.fraction = fraction
        }
    }
}
