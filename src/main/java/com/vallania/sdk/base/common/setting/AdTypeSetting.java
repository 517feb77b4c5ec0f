/*
 * Builds one ad format's settings from its JSON object, and reads only the sort config from it.
 */
package com.vallania.sdk.base.common.setting;

import com.vallania.sdk.base.common.setting.model.SortConfig;

import org.json.JSONObject;

/** The settings of one ad format. */
public class AdTypeSetting {
    public SortConfig sortConfig;

    public static AdTypeSetting fromJson(JSONObject json) {
        AdTypeSetting setting = new AdTypeSetting();
        if (json != null) {
            // A missing sortConfig key leaves sortConfig null, because SortConfig.fromJson returns
            // null for null input.
            setting.sortConfig = SortConfig.fromJson(json.optJSONObject("sortConfig"));
        }
        return setting;
    }
}
