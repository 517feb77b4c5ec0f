// Stands in for the Facebook SDK's app settings manager (short name f0): k(appId, forceRequery) gives the
// app's settings, kept after the first read; there is no settings server here, so they are read from
// the settings JSON that the SDK caches in the app's preferences (null when nothing is cached).
package com.facebook.internal;

import android.content.Context;

import com.facebook.y;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class f0 {
    public static final String PREFERENCES = "com.facebook.internal.preferences.APP_SETTINGS";
    public static final String SETTINGS_KEY = "com.facebook.internal.APP_SETTINGS.%s";

    private static final Map<String, c0> FETCHED = new ConcurrentHashMap<>();

    private f0() {
    }

    public static c0 k(String applicationId, boolean forceRequery) {
        if (applicationId == null) {
            return null;
        }
        if (!forceRequery) {
            c0 fetched = FETCHED.get(applicationId);
            if (fetched != null) {
                return fetched;
            }
        }
        Context context = y.a();
        if (context == null) {
            return null;
        }
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(String.format(SETTINGS_KEY, applicationId), null);
        if (json == null) {
            return null;
        }
        try {
            c0 settings = new c0(new JSONObject(json).optString("restrictive_data_filter_params", null));
            FETCHED.put(applicationId, settings);
            return settings;
        } catch (JSONException e) {
            return null;
        }
    }
}
