/*
 * Parses one format's server settings, of which only the template texts are read.
 */
package com.vallania.sdk.base.common.setting.model;

import org.json.JSONObject;

/**
 * The settings of one ad format (banner, interstitial, rewarded, native) as the server sends them.
 */
public class FormatSetting {
    /** The format's template texts; null when the server sent none. */
    public TextConfig textConfig;

    public static FormatSetting fromJson(JSONObject json) {
        FormatSetting setting = new FormatSetting();
        // A null object or a missing textConfig key leaves textConfig null rather than setting it
        // to TextConfig.DEFAULT_TEXT.
        JSONObject text = json == null ? null : json.optJSONObject("textConfig");
        if (text != null) {
            setting.textConfig = TextConfig.fromJson(text);
        }
        return setting;
    }
}
