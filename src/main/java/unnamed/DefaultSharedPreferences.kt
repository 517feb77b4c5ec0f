package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default preferences file ("<package>_preferences"), where a consent management
 * platform stores the IAB TCF values.
 */
fun sharedPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
