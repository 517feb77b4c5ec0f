// Stands in for the AppLovin SDK's JSON helpers: getJSONArray reads the array under a key, or the fallback.
package com.applovin.impl.sdk.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray fallback) {
        JSONArray array = json.optJSONArray(key);
        return array != null ? array : fallback;
    }
}
