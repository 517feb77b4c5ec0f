/*
 * Reads an ad-choices icon's click-through URL, its click trackers and its single view tracker
 * from the JSON on each call. Missing strings read as null and missing lists as empty arrays.
 */
package com.vallania.sdk.base.network.bean;

import org.json.JSONObject;

/** The ad-choices icon of a video ad. */
public class Icon {
    private final JSONObject json;

    public Icon(JSONObject json) {
        this.json = json;
    }

    public String getClickThroughUrl() {
        return Json.string(json, "click_through_url");
    }

    public String[] getClickTracking() {
        return Json.strings(json, "click_tracking");
    }

    public String getViewTracking() {
        return Json.string(json, "view_tracking");
    }
}
