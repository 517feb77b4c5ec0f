package unnamed

import android.content.SharedPreferences

/**
 * A store of string values under keys, kept in shared preferences.
 */
class KeyValueStore(@JvmField val preferences: SharedPreferences)
