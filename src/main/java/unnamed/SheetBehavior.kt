package unnamed

/**
 * A bottom sheet's state as the insets step uses it, under the short names the app's build gave
 * it: which insets become padding (o bottom, p left, q right) and margins (s left, t right, u top),
 * the insets last seen (v bottom, w top, m the gesture inset), and I, which works the collapsed
 * height out again from the peek height and those insets.
 */
class SheetBehavior(@JvmField val peekHeight: Int) {
    @JvmField var o = false
    @JvmField var p = false
    @JvmField var q = false
    @JvmField var s = false
    @JvmField var t = false
    @JvmField var u = false
    @JvmField var v = 0
    @JvmField var w = 0
    @JvmField var m = 0

    @JvmField
    var collapsedHeight = peekHeight

    /** The peek height above the bottom inset, and at least the gesture inset. */
    fun I() {
        // Example: peek 100, bottom inset v 24 and gesture inset m 80 give max(124, 80) = 124;
        // with peek 40 and v 0 it gives 80.
        collapsedHeight = maxOf(peekHeight + v, m)
    }
}
