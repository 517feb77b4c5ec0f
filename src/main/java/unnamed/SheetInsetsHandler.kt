package unnamed

/**
 * Applies window insets to a bottom sheet for its behavior; gestureInsetsEnabled says whether the
 * system gesture inset counts too.
 */
class SheetInsetsHandler(@JvmField val behavior: SheetBehavior, @JvmField val gestureInsetsEnabled: Boolean)
