/*
 * Reads one ad object field by field with opt getters, so a missing key never throws: texts fall
 * back to empty strings, addresses to null, numbers to 0 and animations to an empty array.
 * getRefreshDelaySeconds only widens the stored refresh value to long.
 */
package com.lormetix.adn.response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad of the server's answer: its id, texts, images, the click address and, for banners, the
 * seconds until the next refresh (0: none), and the animations its view plays (key frame specs).
 */
public class AdResponse2 {
    public final String adId;
    public final String title;
    public final String body;
    public final String callToAction;
    public final String iconUrl;
    public final String clickUrl;
    public final String deepLink;
    public final boolean hasVideo;
    public final int refreshSeconds;
    public final String rewardType;
    public final int rewardAmount;
    public final long expiresAt;
    public final JSONArray animations;

    public AdResponse2(JSONObject json) {
        this.adId = json.optString("ad_id");
        this.title = json.optString("title");
        this.body = json.optString("body");
        this.callToAction = json.optString("cta");
        // A missing icon, click or deep-link address yields null, unlike the texts above, so
        // callers must check these three before use.
        this.iconUrl = json.optString("icon_url", null);
        this.clickUrl = json.optString("click_url", null);
        this.deepLink = json.optString("deep_link", null);
        this.hasVideo = json.optBoolean("video");
        // optInt also falls back to 0 when the value cannot be read as a number, so a malformed
        // refresh reads like an absent one.
        this.refreshSeconds = json.optInt("refresh", 0);
        this.rewardType = json.optString("reward_type", "");
        this.rewardAmount = json.optInt("reward_amount", 0);
        this.expiresAt = json.optLong("expires_at", 0);
        JSONArray anims = json.optJSONArray("animations");
        this.animations = anims == null ? new JSONArray() : anims;
    }

    public long getRefreshDelaySeconds() {
        return refreshSeconds;
    }
}
