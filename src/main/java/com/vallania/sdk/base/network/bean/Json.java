/*
 * Shared readers that spare the bean classes their own null and type checks.
 */
package com.vallania.sdk.base.network.bean;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the server's JSON: a missing string is null, a missing list is an empty array. */
final class Json {
    private Json() {
    }

    static String string(JSONObject json, String key) {
        // isNull is true both for a missing key and for JSON null, so both give null instead of
        // optString's empty default; a number comes back as its text.
        return json == null || json.isNull(key) ? null : json.optString(key, null);
    }

    /** A list of strings, or one string given alone. */
    static String[] strings(JSONObject json, String key) {
        if (json == null || json.isNull(key)) {
            return new String[0];
        }
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            // A lone value, e.g. "click_trackers": "u", becomes the one-element array ["u"].
            return new String[]{json.optString(key)};
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i);
        }
        return values;
    }
}
