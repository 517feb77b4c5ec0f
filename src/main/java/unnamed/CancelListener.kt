package unnamed

/**
 * Hears that a cancellation signal was canceled, under the name that the fragment animator's
 * step gives it.
 */
typealias CancelListener = androidx.core.os.CancellationSignal.OnCancelListener
