/*
 * Parses one ad unit's server JSON into typed fields. Each field keeps its default when the object
 * is null or the key is missing.
 */
package com.vallania.sdk.base.common.setting.model;

import org.json.JSONObject;

/** The settings of one ad unit as the show reads them, by the names the server sends. */
public class UnitSetting {
    /** Seconds before an end card shows its close button. */
    public int endCardDelaySeconds = 5;
    /** The add-on of the unit's video template: 1 a watching counter, 2 a coupon, other none. */
    public int accessoryType;
    /** The reward of a rewarded unit: its id, name and amount. */
    public String rewardId = "";
    public String rewardName = "";
    public int rewardAmount;
    /** 1 shows a video banner's close control. */
    public int showCloseMode = 1;
    /** Clicks a full-screen ad's close control takes before it closes, and its touch area. */
    public int closeBtClickCount = 1;
    public int closeBtHotspot;
    /** How a template's call-to-action button is animated. */
    public int buttonAnimationType;

    public static UnitSetting fromJson(JSONObject json) {
        // A new object is always returned, so a null from AdUnitSettingHolder still yields usable
        // defaults: a 5 second end-card delay, a visible close control, one click to close, and no
        // reward.
        UnitSetting setting = new UnitSetting();
        if (json != null) {
            // optInt also converts numeric strings and falls back on the default for values it
            // cannot convert, so one malformed field does not throw or affect the others.
            setting.endCardDelaySeconds = json.optInt("endCardDelaySeconds", setting.endCardDelaySeconds);
            setting.accessoryType = json.optInt("accessoryType", setting.accessoryType);
            setting.rewardId = json.optString("rewardId", setting.rewardId);
            setting.rewardName = json.optString("rewardName", setting.rewardName);
            setting.rewardAmount = json.optInt("rewardAmount", setting.rewardAmount);
            setting.showCloseMode = json.optInt("showCloseMode", setting.showCloseMode);
            setting.closeBtClickCount = json.optInt("closeBtClickCount", setting.closeBtClickCount);
            setting.closeBtHotspot = json.optInt("closeBtHotspot", setting.closeBtHotspot);
            setting.buttonAnimationType = json.optInt("buttonAnimationType", setting.buttonAnimationType);
        }
        return setting;
    }
}
