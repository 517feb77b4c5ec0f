/*
 * Logs a missing-value message at error level under the tag ErrorHelper.
 */
package unnamed

import android.util.Log

/**
 * Reports a value that was missing where one was needed; the caller then gives up on its result.
 */
object ErrorHelper {
    @JvmStatic
    fun reportNull(message: String) {
        Log.e("ErrorHelper", message)
    }
}
