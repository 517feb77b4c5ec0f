/*
 * Wraps one JSONObject; put returns this so calls chain, and toJson returns that same live object,
 * not a copy.
 */
package com.lormetix.adn.tracking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Free-form values that ride along with an event.
 */
public class EventExtra {
    public final JSONObject values = new JSONObject();

    public EventExtra put(String key, Object value) {
        try {
            // A null value removes the key, and a value JSONObject rejects, such as NaN, is
            // silently skipped.
            values.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public JSONObject toJson() {
        return values;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
