/*
 * Copies a JSON object's top-level entries into a new mutable map.
 */
package com.vallania.sdk.base.common.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The flow config's custom request data as a map; none gives an empty map. */
public final class CustomDataUtils {
    private CustomDataUtils() {
    }

    public static Map<String, Object> parse(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values are kept as org.json returns them, so nested objects stay JSONObject or
            // JSONArray and a JSON null stays JSONObject.NULL.
            map.put(key, json.opt(key));
        }
        return map;
    }
}
