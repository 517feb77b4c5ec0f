/*
 * Keeps hashed user data in a static map and persists it as one JSON string in private shared
 * preferences. b fills the map from preferences the first time it runs. c normalizes a value
 * before hashing. d overwrites the stored JSON. The map and the loaded flag are static, so every
 * caller sees the same data, and b must run before the map is relied on.
 */
package com.facebook.appevents;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.y;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The user data store: the hashed user data by key (e), the store itself (a) and whether it has
 * been loaded from the app's preferences (c). Its data is kept as one JSON object in the
 * preferences.
 */
public final class w {
    public static final w a = new w();
    public static final AtomicBoolean c = new AtomicBoolean(false);
    public static final ConcurrentHashMap<String, String> e = new ConcurrentHashMap<>();

    static final String PREFERENCES = "com.facebook.appevents.UserDataStore";
    static final String INTERNAL_USER_DATA_KEY = "com.facebook.appevents.UserDataStore.internalUserData";

    private w() {
    }

    /** Loads the stored data into e once; later calls find it loaded. */
    public synchronized void b() {
        // The flag is read inside the synchronized method, so concurrent first calls still load
        // only once.
        if (c.get()) {
            return;
        }
        // A missing key yields the empty default, which the next check treats the same as no
        // stored data.
        String json = preferences().getString(INTERNAL_USER_DATA_KEY, "");
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject stored = new JSONObject(json);
                Iterator<String> keys = stored.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    e.put(key, stored.getString(key));
                }
            } catch (JSONException ignored) {
                // Unreadable stored data is dropped: the store starts empty.
            }
        }
        // The flag is set even when nothing was stored or parsing failed, so later calls never
        // re-read preferences.
        c.set(true);
    }

    /** The value of a user data key in the form it is hashed in: trimmed and lower case. */
    public String c(String key, String value) {
        return value.trim().toLowerCase(Locale.ROOT);
    }

    /** Writes the data, as JSON, into the preferences. */
    public void d(String json) {
        // The whole stored string is replaced, not merged, and apply writes asynchronously. The
        // in-memory map e is not touched here.
        preferences().edit().putString(INTERNAL_USER_DATA_KEY, json).apply();
    }

    private static SharedPreferences preferences() {
        return y.a().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
