/*
 * Parses the template texts from JSON and falls back to the built-in strings one field at a time.
 */
package com.vallania.sdk.base.common.setting.model;

import org.json.JSONObject;

/**
 * The texts the video templates show, by the names the server sends; a text it leaves out keeps
 * the default.
 */
public class TextConfig {
    public static final TextConfig DEFAULT_TEXT = new TextConfig();

    /** The text after the watching counter. */
    public String watchingAdText = "people are watching";
    /** The text after the counter of a reward video. */
    public String rewardAdText = "people got the reward";

    public static TextConfig fromJson(JSONObject json) {
        if (json == null) {
            // This returns the shared DEFAULT_TEXT instance itself, not a copy. Its public fields
            // must not be changed, or every reader of the default texts would see the change.
            return DEFAULT_TEXT;
        }
        TextConfig config = new TextConfig();
        config.watchingAdText = json.optString("watchingAdText", config.watchingAdText);
        config.rewardAdText = json.optString("rewardAdText", config.rewardAdText);
        return config;
    }
}
