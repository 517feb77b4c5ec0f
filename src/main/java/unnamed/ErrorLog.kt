/*
 * Logs a message with its throwable's stack trace at error level, under the tag ErrorLog.
 */
package unnamed

import android.util.Log

/**
 * Error lines of the parsers that log a failure and go on.
 */
object ErrorLog {
    /** Writes the message and the error to the system log. */
    @JvmStatic
    fun error(message: String, error: Throwable) {
        Log.e("ErrorLog", message, error)
    }
}
