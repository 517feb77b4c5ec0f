/*
 * Parses one format's sort flag from its JSON object.
 */
package com.vallania.sdk.base.common.setting.model;

import org.json.JSONObject;

/** Whether recovered ads of a format are sorted by price (1) or kept in stored order. */
public class SortConfig {
    public static final SortConfig DEFAULT = new SortConfig();
    public int sortByPrice;

    public static SortConfig fromJson(JSONObject json) {
        // Null input gives null output, not DEFAULT, so callers must check for null. An object
        // without sortByPrice gives 0, which keeps the stored order.
        if (json == null) {
            return null;
        }
        SortConfig config = new SortConfig();
        config.sortByPrice = json.optInt("sortByPrice");
        return config;
    }
}
