package com.vallania.sdk.base.common.setting.model;

import org.json.JSONObject;

/** The settings of one ad unit as the show reads them, by the names the server sends. */
public class UnitSetting {
    /** Seconds before an end card shows its close button. */
    public int endCardDelaySeconds = 5;
    /** The add-on of the unit's video template: 1 a watching counter, 2 a coupon, other none. */
    public int accessoryType;

    public static UnitSetting fromJson(JSONObject json) {
        UnitSetting setting = new UnitSetting();
        if (json != null) {
            setting.endCardDelaySeconds = json.optInt("endCardDelaySeconds", setting.endCardDelaySeconds);
            setting.accessoryType = json.optInt("accessoryType", setting.accessoryType);
        }
        return setting;
    }
}
