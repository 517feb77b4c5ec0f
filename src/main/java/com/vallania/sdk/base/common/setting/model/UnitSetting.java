package com.vallania.sdk.base.common.setting.model;

import org.json.JSONObject;

/** The settings of one ad unit as the show reads them, by the names the server sends. */
public class UnitSetting {
    /** Seconds before an end card shows its close button. */
    public int endCardDelaySeconds = 5;

    public static UnitSetting fromJson(JSONObject json) {
        UnitSetting setting = new UnitSetting();
        if (json != null) {
            setting.endCardDelaySeconds = json.optInt("endCardDelaySeconds", setting.endCardDelaySeconds);
        }
        return setting;
    }
}
