/*
 * Parses one campaign object up front into immutable fields and nested beans. It keeps the
 * original JSONObject for getJsonBody and for the getters that read it on each call, such as ad
 * format, countdown, reward time, template URL and disclaimer. Missing strings and arrays become
 * null, and numbers take the defaults given in the constructor. Only status, polling and isHB
 * change after parsing, and nothing is synchronized, so writers on other threads need their own
 * ordering.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.network.bean.NativeResponse;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.base.network.bean.VideoResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One ad (campaign) as the ad server sends it. The JSON body is kept whole, so the stored copy is
 * the same as the answer; its fields are read into the fields here (which the flow's response
 * checks look up by name), and the few flags set on the client (status, polling, header bidding)
 * are kept beside them.
 */
public class AdResponse {
    /**
     * This is the object given to the constructor, not a copy. A change made through getJsonBody
     * shows in the getters that read the JSON, but not in fields already parsed.
     */
    private final JSONObject jsonBody;
    private final String id;
    private final String adType;
    private final String adUnitId;
    private final String[] clickUrls;
    private final String[] impurls;
    private final String mediaFile;
    private final String loadUrl;
    private final String rewardCallbackTracking;
    private final String landingPageUrl;
    private final String bundle;
    private final String clickNativeSequence;
    private final String clickWebViewSequence;
    private final String clickSpecialSequence;
    private final String defaultUrl;
    private final String deeplink;
    private final String fallbackUrl;
    private final String finalUrl;
    private final double price;
    private final long expire;
    private final int ort;
    private final VideoResponse videoResponse;
    private final NativeResponse nativeResponse;
    private final TemplateData templateData;
    private final int endcard1Id;
    private final int mraid;
    private int status;
    private int polling;
    private int isHB;

    /**
     * jsonBody must not be null. It is assigned before anything else because text and texts read
     * this.jsonBody, so that line must stay first.
     */
    public AdResponse(JSONObject jsonBody) {
        this.jsonBody = jsonBody;
        JSONObject video = jsonBody.optJSONObject("video");
        this.videoResponse = video == null ? null : new VideoResponse(video);
        JSONObject nativeJson = jsonBody.optJSONObject("native");
        this.nativeResponse = nativeJson == null ? null : new NativeResponse(nativeJson);
        JSONObject template = jsonBody.optJSONObject("template_data");
        this.templateData = template == null ? null : new TemplateData(template);
        // 0 when absent.
        this.endcard1Id = jsonBody.optInt("endcard1_id");
        this.id = text("id");
        this.adType = text("ad_type");
        this.adUnitId = text("unit_id");
        // Stays null rather than empty when the key is absent or not an array, so readers of
        // getClickUrls and getImpurls must check for null.
        this.clickUrls = texts("click_urls");
        this.impurls = texts("imp_urls");
        this.mediaFile = text("media_file");
        this.loadUrl = text("load_url");
        this.rewardCallbackTracking = text("reward_callback_tracking");
        this.landingPageUrl = text("landing_page_url");
        this.bundle = text("bundle");
        this.clickNativeSequence = text("click_native_sequence");
        this.clickWebViewSequence = text("click_webview_sequence");
        this.clickSpecialSequence = text("click_special_sequence");
        this.defaultUrl = text("default_url");
        this.deeplink = text("deeplink");
        this.fallbackUrl = text("fallback_url");
        this.finalUrl = text("final_url");
        // optDouble also converts numeric strings, so "1.5" gives 1.5 and "abc" gives 0. An ad
        // without a price sorts after every positively priced ad under PriceComparator.
        this.price = jsonBody.optDouble("price", 0d);
        this.expire = jsonBody.optLong("expire", 0L);
        // Orientation defaults to 1 when absent, and mraid to 0, which means plain HTML.
        this.ort = jsonBody.optInt("ort", 1);
        this.mraid = jsonBody.optInt("mraid", 0);
    }

    /** Parses the stored campaign data; null when it is not an ad's JSON. */
    public static AdResponse toSimpleAdResponse(String campaignData) {
        try {
            // Any failure yields null instead of an exception: a null string, malformed text, or a
            // JSON array.
            return new AdResponse(new JSONObject(campaignData));
        } catch (Exception e) {
            return null;
        }
    }

    private String text(String key) {
        // isNull is checked first because optString would turn a JSON null into the text "null".
        // isNull is also true for a missing key. So {"deeplink":null} gives null, while {"id":42}
        // gives "42".
        return jsonBody.isNull(key) ? null : jsonBody.optString(key, null);
    }

    private String[] texts(String key) {
        JSONArray array = jsonBody.optJSONArray(key);
        if (array == null) {
            return null;
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            // optString turns a number element into its text and a JSON null into "null".
            values[i] = array.optString(i);
        }
        return values;
    }

    public JSONObject getJsonBody() {
        return jsonBody;
    }

    public String getId() {
        return id;
    }

    /** The creative kind, e.g. "video", "image", "native", "banner". */
    public String getAdType() {
        return adType;
    }

    public double getPrice() {
        return price;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Milliseconds the ad stays usable after it was received. */
    public long getExpire() {
        return expire;
    }

    public VideoResponse getVideoResponse() {
        return videoResponse;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    /** The native template of the ad, or null. */
    public TemplateData getTemplateData() {
        return templateData;
    }

    /** The id of the template that end card 1 shows (see SupportedTemplates). */
    public int getEndcard1Id() {
        return endcard1Id;
    }

    public String[] getClickUrls() {
        // Returns the parsed array itself, so changing an element changes it for every reader. The
        // same holds for getImpurls.
        return clickUrls;
    }

    public String[] getImpurls() {
        return impurls;
    }

    /** The video file of a video ad. */
    public String getMediaFile() {
        return mediaFile;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getRewardCallbackTracking() {
        return rewardCallbackTracking;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getBundle() {
        return bundle;
    }

    /** Orientation of the creative: 1 portrait, 2 landscape. */
    public int getOrt() {
        return ort;
    }

    public String getClickNativeSequence() {
        return clickNativeSequence;
    }

    public String getClickWebViewSequence() {
        return clickWebViewSequence;
    }

    public String getClickSpecialSequence() {
        return clickSpecialSequence;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    public boolean isRewardAdType() {
        return "reward".equals(adType);
    }

    public boolean isInterstitialVideoType() {
        return "interstitial-video".equals(adType);
    }

    public boolean isInterstitialType() {
        // True for both interstitial variants, so "interstitial-video" satisfies this and
        // isInterstitialVideoType.
        return "interstitial-banner".equals(adType) || "interstitial-video".equals(adType);
    }

    public boolean isBannerVideoAdType() {
        return "banner-video".equals(adType);
    }

    public boolean isNativeVideoType() {
        return "native-video".equals(adType);
    }

    public boolean isNativeType() {
        // Covers "native-image" and "native-video". isNativeVideoType is the narrower check.
        return "native-image".equals(adType) || "native-video".equals(adType);
    }

    /** The full-screen video types: reward and interstitial video. */
    public boolean isFullVideoType() {
        // "banner-video" and "native-video" are not included.
        return isRewardAdType() || isInterstitialVideoType();
    }

    /** The format's name as AdFormat2 knows it (e.g. "interstitial", "rewarded"). */
    public String getAdFormat() {
        // Read from the JSON on every call. Null when absent or a JSON null.
        return text("ad_format");
    }

    /** 1 counts the impression at the first frame, other values when the ad is shown. */
    public int getImpStandard() {
        // Defaults to 1 when the key is absent.
        return jsonBody.optInt("imp_standard", 1);
    }

    /** Seconds before a full-screen video can be closed. */
    public int getCountdown() {
        // optInt gives 0 when absent. The same holds for reward_time, video_duration and the other
        // integer reads below.
        return jsonBody.optInt("countdown");
    }

    /** Seconds of a reward video to watch for the reward; 0 or more than the video means all of it. */
    public int getRewardTime() {
        return jsonBody.optInt("reward_time");
    }

    /** The video's length in seconds as the server knows it. */
    public int getVideoDuration() {
        return jsonBody.optInt("video_duration");
    }

    /** The page of a template (web) ad. */
    public String getTemplateUrl() {
        return text("template_url");
    }

    public int getAdTemplateId() {
        return jsonBody.optInt("ad_template_id");
    }

    /** 1 shows the page through the newer MRAID controller. */
    public int getEnabledMraidRefactor() {
        return jsonBody.optInt("enabled_mraid_refactor");
    }

    /** The ad's disclaimer (title and text), or null. */
    public com.vallania.sdk.base.network.bean.Disclaimer getDisclaimer() {
        JSONObject disclaimer = jsonBody.optJSONObject("disclaimer");
        // Builds a new Disclaimer on every call, so compare results by content, not identity.
        return disclaimer == null ? null : new com.vallania.sdk.base.network.bean.Disclaimer(disclaimer);
    }

    /** The load type name of a page: "mraid" for 1, "html" otherwise. */
    public static String getMraidType(int mraid) {
        // Any value other than 1, including 0 or 2, is named "html".
        return mraid == 1 ? "mraid" : "html";
    }

    /** 1 when the ad's page is an MRAID creative, 0 for plain HTML. */
    public int getMraid() {
        return mraid;
    }

    public boolean isMraid() {
        return mraid == 1;
    }

    /**
     * Client-set flags start at 0. Their setters never touch jsonBody, so a stored copy of the
     * JSON does not keep them.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** 1 when the ad came from an automatic (polling) load. */
    public int getPolling() {
        return polling;
    }

    public void setPolling(int polling) {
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
        // Shows only id, unit and price.
        return "AdResponse{id=" + getId() + ", unit=" + getAdUnitId() + ", price=" + getPrice() + '}';
    }
}
