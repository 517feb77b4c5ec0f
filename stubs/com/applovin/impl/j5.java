// Stands in for the AppLovin SDK's internal JSON node j5 (outside code, not served): a JSON object the SDK reads values from.
package com.applovin.impl;

import org.json.JSONObject;

public class j5 {
    public final JSONObject json;

    public j5(JSONObject json) {
        this.json = json;
    }

    /** The string under key, or fallback when the node has none. */
    public String a(String key, String fallback) {
        return json.optString(key, fallback);
    }

    /** The object under key, or fallback when the node has none. */
    public JSONObject a(String key, JSONObject fallback) {
        JSONObject found = json.optJSONObject(key);
        return found != null ? found : fallback;
    }
}
