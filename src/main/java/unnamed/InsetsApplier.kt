package unnamed

/**
 * Applies window insets to a view, under the name that the sheet's insets step gives it.
 */
typealias InsetsApplier = androidx.core.view.OnApplyWindowInsetsListener
