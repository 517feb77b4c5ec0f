/*
 * Wraps a companion (end card) JSON object. Trackers are parsed once into an EnumMap at
 * construction, while the other getters read the object on each call through Json, so a missing
 * string gives null and a missing list an empty array.
 */
package com.vallania.sdk.base.network.bean;

import org.json.JSONObject;

import java.util.Map;

/** The end card shown after a video: an image, a template or an MRAID page, and its trackers. */
public class Companion {
    private final JSONObject json;
    private final Map<VideoEventType, String[]> trackEvent;

    public Companion(JSONObject json) {
        this.json = json;
        // Null when the object has no "track_event" object.
        this.trackEvent = TrackEvents.parse(json);
    }

    public String getClickThroughUrl() {
        return Json.string(json, "click_through_url");
    }

    public String[] getClickTrackers() {
        return Json.strings(json, "click_trackers");
    }

    public String getStaticResource() {
        return Json.string(json, "static_resource");
    }

    /** 1 when the end card page is an MRAID creative, 0 for plain HTML. */
    public int getEndCardMraid() {
        return json.optInt("endcard_mraid");
    }

    public String getEndCardTemplateUrl() {
        return Json.string(json, "endcard_template_url");
    }

    public int getEndCardType() {
        return json.optInt("endcard_type");
    }

    public Map<VideoEventType, String[]> getTrackEvent() {
        return trackEvent;
    }
}
