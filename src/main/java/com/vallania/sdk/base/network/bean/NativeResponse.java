/*
 * Reads a native ad's impression and click tracker URLs from its JSON on each call; either list is
 * an empty array when absent, never null.
 */
package com.vallania.sdk.base.network.bean;

import org.json.JSONObject;

/** The native part of an ad: its own impression and click trackers. */
public class NativeResponse {
    private final JSONObject json;

    public NativeResponse(JSONObject json) {
        this.json = json;
    }

    public String[] getImpTrackers() {
        return Json.strings(json, "imp_trackers");
    }

    public String[] getClickTrackers() {
        return Json.strings(json, "click_trackers");
    }
}
