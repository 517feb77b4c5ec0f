/*
 * Static helpers callable from Java: a validation outcome is logged as its string under the
 * validation's name, and an int preference write is passed on to ProxyFactory.
 */
package unnamed

import android.content.Context

object AppUtils {
    /** Logs a validation's outcome under the validation's name. */
    @JvmStatic
    fun logResult(logger: Logger2, name: String, outcome: ValidationOutcome) {
        logger.log(name, outcome.toString())
    }

    /** Keeps value under key in the preferences of the storage name. */
    @JvmStatic
    fun putInt(context: Context, storageName: String, key: String, value: Int) =
        ProxyFactory.putInt(context, storageName, key, value)
}
