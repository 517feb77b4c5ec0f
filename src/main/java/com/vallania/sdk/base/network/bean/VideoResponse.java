/*
 * Wraps the VAST part of a video ad. The constructor parses the trackers, the companion and the
 * icons once and keeps them. Impression, click and error URL lists and the click URLs are read
 * from the JSON on each call. The JSON object must be non-null.
 */
package com.vallania.sdk.base.network.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/** The VAST part of a video ad: trackers, click-through, ad-choices icons and the companion. */
public class VideoResponse {
    private final JSONObject json;
    private final Map<VideoEventType, String[]> trackEvent;
    private final Companion companion;
    private final Icon[] icon;

    public VideoResponse(JSONObject json) {
        this.json = json;
        this.trackEvent = TrackEvents.parse(json);
        JSONObject companionJson = json.optJSONObject("companion");
        // Null when there is no "companion" object, so callers must check before showing an end
        // card.
        this.companion = companionJson == null ? null : new Companion(companionJson);
        JSONArray icons = json.optJSONArray("icon");
        if (icons == null) {
            // No "icon" array gives null, not an empty array.
            this.icon = null;
        } else {
            this.icon = new Icon[icons.length()];
            for (int i = 0; i < icons.length(); i++) {
                JSONObject item = icons.optJSONObject(i);
                // An entry that isn't an object leaves a null slot, so the array keeps the JSON
                // list's length, e.g. [{...}, "x"] gives [Icon, null].
                this.icon[i] = item == null ? null : new Icon(item);
            }
        }
    }

    public String[] getImpTrackers() {
        return Json.strings(json, "imp_trackers");
    }

    public String[] getClickTrackers() {
        return Json.strings(json, "click_trackers");
    }

    public String[] getError() {
        return Json.strings(json, "error");
    }

    public String getClickThroughUrl() {
        return Json.string(json, "click_through_url");
    }

    public String getClickInlineInstallUrl() {
        return Json.string(json, "click_inline_install_url");
    }

    public Map<VideoEventType, String[]> getTrackEvent() {
        return trackEvent;
    }

    public Companion getCompanion() {
        return companion;
    }

    public Icon[] getIcon() {
        return icon;
    }
}
