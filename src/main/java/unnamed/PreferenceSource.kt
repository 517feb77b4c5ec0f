/*
 * Opens the named private SharedPreferences on the first getPreferences call and reuses it after
 * that; with a null context, every call returns null.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The named preferences of an app, opened when first asked for; null without a context. */
class PreferenceSource(private val context: Context?, private val name: String) {
    private var preferences: SharedPreferences? = null

    fun getPreferences(): SharedPreferences? {
        if (preferences == null && context != null) preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
        return preferences
    }
}
