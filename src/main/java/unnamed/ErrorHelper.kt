package unnamed

import android.util.Log

/**
 * Reports a value that was missing where one was needed, or a state that should not be; the caller
 * then gives up on its result.
 */
object ErrorHelper {
    @JvmStatic
    fun reportNull(message: String) {
        Log.e("ErrorHelper", message)
    }

    @JvmStatic
    fun reportError(message: String) {
        Log.e("ErrorHelper", message)
    }
}
