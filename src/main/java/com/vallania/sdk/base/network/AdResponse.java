package com.vallania.sdk.base.network;

import com.vallania.sdk.base.network.bean.NativeResponse;
import com.vallania.sdk.base.network.bean.VideoResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad (campaign) as the ad server sends it. The JSON body is kept whole, so the stored copy is
 * the same as the answer; the getters read its fields, and the few flags set on the client
 * (status, polling, header bidding) are kept beside it.
 */
public class AdResponse {
    private final JSONObject jsonBody;
    private final VideoResponse videoResponse;
    private final NativeResponse nativeResponse;
    private int status;
    private boolean polling;
    private int isHB;

    public AdResponse(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
        JSONObject video = jsonBody.optJSONObject("video");
        this.videoResponse = video == null ? null : new VideoResponse(video);
        JSONObject nativeJson = jsonBody.optJSONObject("native");
        this.nativeResponse = nativeJson == null ? null : new NativeResponse(nativeJson);
    }

    /** Parses the stored campaign data; null when it is not an ad's JSON. */
    public static AdResponse toSimpleAdResponse(String campaignData) {
        try {
            return new AdResponse(new JSONObject(campaignData));
        } catch (Exception e) {
            return null;
        }
    }

    private String text(String key) {
        return jsonBody.isNull(key) ? null : jsonBody.optString(key, null);
    }

    private String[] texts(String key) {
        JSONArray array = jsonBody.optJSONArray(key);
        if (array == null) {
            return null;
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i);
        }
        return values;
    }

    public JSONObject getJsonBody() {
        return jsonBody;
    }

    public String getId() {
        return text("id");
    }

    public double getPrice() {
        return jsonBody.optDouble("price", 0d);
    }

    public String getAdUnitId() {
        return text("unit_id");
    }

    /** Milliseconds the ad stays usable after it was received. */
    public long getExpire() {
        return jsonBody.optLong("expire", 0L);
    }

    public VideoResponse getVideoResponse() {
        return videoResponse;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public String[] getClickUrls() {
        return texts("click_urls");
    }

    public String[] getImpurls() {
        return texts("imp_urls");
    }

    /** The video file of a video ad. */
    public String getMediaFile() {
        return text("media_file");
    }

    public String getLoadUrl() {
        return text("load_url");
    }

    public String getRewardCallbackTracking() {
        return text("reward_callback_tracking");
    }

    public String getLandingPageUrl() {
        return text("landing_page_url");
    }

    public String getBundle() {
        return text("bundle");
    }

    /** Orientation of the creative: 1 portrait, 2 landscape. */
    public int getOrt() {
        return jsonBody.optInt("ort", 1);
    }

    public String getClickNativeSequence() {
        return text("click_native_sequence");
    }

    public String getClickWebViewSequence() {
        return text("click_webview_sequence");
    }

    public String getClickSpecialSequence() {
        return text("click_special_sequence");
    }

    public String getDefaultUrl() {
        return text("default_url");
    }

    public String getDeeplink() {
        return text("deeplink");
    }

    public String getFallbackUrl() {
        return text("fallback_url");
    }

    public String getFinalUrl() {
        return text("final_url");
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isPolling() {
        return polling;
    }

    public void setPolling(boolean polling) {
        this.polling = polling;
    }

    public int getIsHB() {
        return isHB;
    }

    public void setIsHB(int isHB) {
        this.isHB = isHB;
    }

    @Override
    public String toString() {
        return "AdResponse{id=" + getId() + ", unit=" + getAdUnitId() + ", price=" + getPrice() + '}';
    }
}
