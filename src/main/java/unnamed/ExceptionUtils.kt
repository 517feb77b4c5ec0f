/*
 * Holds a static exception helper.
 */
package unnamed

/** Helpers for exceptions. */
object ExceptionUtils {
    /** Attaches [suppressed] to [exception] as a suppressed exception. */
    @JvmStatic
    fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        // Throwable.addSuppressed rejects a throwable suppressing itself, so that case is skipped.
        if (exception !== suppressed) exception.addSuppressed(suppressed)
    }
}
