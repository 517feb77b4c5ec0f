/*
 * Pairs a key in the SDK's private preferences file with a default. get returns the stored value
 * as it was stored, or the default when the key is absent or no context is held.
 */
package com.vallania.sdk.base.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallania.sdk.base.common.AppContextHolder;

/**
 * One stored preference of the SDK: its key and the value it reads before anything is stored.
 * Reads give the default until the SDK has a context.
 */
public final class PrefsEntry {
    static final String FILE = "vallania_sdk";
    public final String key;
    public final Object defaultValue;

    public PrefsEntry(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    static SharedPreferences prefs() {
        Context context = AppContextHolder.getInstance().getContext();
        // Null while no context is held, which get treats as nothing stored and PrefsWriter as
        // nothing to write.
        return context == null ? null : context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public Object get() {
        SharedPreferences prefs = prefs();
        if (prefs == null || !prefs.contains(key)) {
            return defaultValue;
        }
        // Returns whatever type was stored, not the default's type: a Double written through
        // PrefsWriter comes back as a String.
        return prefs.getAll().get(key);
    }
}
