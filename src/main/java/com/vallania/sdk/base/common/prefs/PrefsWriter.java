/*
 * Writes one preference with the editor method that matches the value's runtime type, then applies
 * it; write is the same call.
 */
package com.vallania.sdk.base.common.prefs;

import android.content.SharedPreferences;

/** Stores a preference value by its type; nothing is stored before the SDK has a context. */
public final class PrefsWriter {
    private PrefsWriter() {
    }

    public static void put(PrefsEntry entry, Object value) {
        SharedPreferences prefs = PrefsEntry.prefs();
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            // Removing the key makes the next get return the entry's default.
            editor.remove(entry.key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(entry.key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(entry.key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(entry.key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(entry.key, (Float) value);
        } else {
            // Other types are stored as their text: a Double 1.5 is stored as the String "1.5".
            editor.putString(entry.key, value.toString());
        }
        // apply writes to disk in the background; the value is visible to reads at once.
        editor.apply();
    }

    public static void write(PrefsEntry entry, Object value) {
        put(entry, value);
    }
}
