/*
 * Parses the recovery size and falls back to 3 when the object is null or the key is missing.
 */
package com.vallania.sdk.base.common.setting.model;

import org.json.JSONObject;

/** How many stored ads a queue recovery reads at most. */
public class RecoveryConfig {
    public int recoverySize = 3;

    public static RecoveryConfig fromJson(JSONObject json) {
        RecoveryConfig config = new RecoveryConfig();
        if (json != null) {
            // optInt also returns the current value, 3, when the value sent cannot be converted to
            // a number.
            config.recoverySize = json.optInt("recoverySize", config.recoverySize);
        }
        return config;
    }
}
