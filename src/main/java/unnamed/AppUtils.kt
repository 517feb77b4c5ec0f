package unnamed

import android.content.Context

object AppUtils {
    /** Logs a validation's outcome under the validation's name. */
    @JvmStatic
    fun logResult(logger: Logger2, name: String, outcome: ValidationOutcome) {
        logger.log(name, outcome.toString())
    }

    /** Keeps value under key in the shared preferences named storageName. */
    @JvmStatic
    fun putInt(context: Context, storageName: String, key: String, value: Int) {
        context.getSharedPreferences(storageName, Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}
