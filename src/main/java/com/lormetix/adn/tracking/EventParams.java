/*
 * Carries four optional strings that toJson writes under snake_case keys, leaving out any that are
 * null because putOpt skips them. The no-argument constructor leaves all four null, so its JSON
 * starts empty.
 */
package com.lormetix.adn.tracking;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What an event is about: the ad unit, the ad and the address the ad leads to.
 */
public class EventParams {
    public String adUnitId;
    public String adId;
    public String format;
    public String url;

    public EventParams() {
    }

    public EventParams(String adUnitId, String adId, String format, String url) {
        this.adUnitId = adUnitId;
        this.adId = adId;
        this.format = format;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Builds a new object on every call, so field changes made after one call show in the next.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("ad_unit_id", adUnitId);
            json.putOpt("ad_id", adId);
            json.putOpt("format", format);
            json.putOpt("url", url);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
