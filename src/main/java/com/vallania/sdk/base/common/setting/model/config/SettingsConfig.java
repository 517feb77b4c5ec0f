/*
 * Parses the SDK-wide server settings into one object. Each scalar is read with an opt call that
 * falls back on the field's initial value. Nested objects go through the VideoConfig,
 * RewardConfig, TextConfig and FormatSetting parsers, and formatSettings gets one entry for each
 * key the server sends. A null object gives a config that holds only the defaults.
 * AdSettingsHolder's config is read through SdkSettings, SettingsHolder and SettingsManager.
 */
package com.vallania.sdk.base.common.setting.model.config;

import com.vallania.sdk.base.common.setting.model.FormatSetting;
import com.vallania.sdk.base.common.setting.model.TextConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDK's server settings, by the names the server sends; a key the server leaves out keeps the
 * default here.
 */
public class SettingsConfig {
    public boolean allowMainThreadUserAgent = true;
    /** 2 turns on the in-use tracking of banner responses (AdResponseStatusManager). */
    public int bannerResponseReuseMode;
    /**
     * This is read the same way as bannerResponseReuseMode and is 0 unless the server sends it.
     */
    public int nativeResponseReuseMode;
    /** Seconds a tracked URL counts as tracked. */
    public int expireTime = 10;
    public int inlineInstallEnabled;
    /** Milliseconds before a video banner's close control shows. */
    public long closeButtonDelay;
    /** The reward exit dialog's continue button and its hint ("&" stands for the time left). */
    public String exitContinueText = "Continue";
    public String exitRewardHint = "";
    public int redirectTimes = 10;
    /**
     * This is the click wait in milliseconds that SettingsManager passes to
     * ClickConfig.redirectTimeOut; it is 3000 unless the server sends another value.
     */
    public long timeout = 3000L;
    /**
     * SettingsManager passes this to ClickConfig.redirectTimeOutWithLoading, and both timeouts are
     * narrowed to int there.
     */
    public long clickWithLoadingTimeout = 5000L;
    public long urlFrom302ExpireSecond;
    /** 0 turns off the cache check of banner and native loads. */
    public int bannerCacheVerify = 1;
    public int nativeCacheVerify = 1;
    /** How many stored ads the cache check reads at most. */
    public int cacheQueryLimit = 10;
    /** 1 sorts the cached banners or natives by price before the check. */
    public int sortBannerCache;
    public int sortNativeCache;
    /** The part of a banner that must be on screen for it to count as seen (0 turns the check off). */
    public double minVisibleRate = 0.5;
    /** The ad-flow config file: its version and URL. */
    public String adFlowVersion = "";
    public String adFlowUrl = "";
    /** Work run once after init, in the background. */
    public Runnable startupTask;
    /** The settings of each format, by the format's name (AdFormat2.format). */
    public final Map<String, FormatSetting> formatSettings = new HashMap<>();
    /** The template texts of formats that have none of their own. */
    public TextConfig defaultText = TextConfig.DEFAULT_TEXT;
    /**
     * After fromJson these are never null, because the nested parsers return a default-filled
     * object when their key is missing.
     */
    public VideoConfig videoConfig = new VideoConfig();
    public RewardConfig rewardConfig = new RewardConfig();

    /** How video ads count as seen. */
    public static class VideoConfig {
        /** 0 turns off the visibility tracking of video banners. */
        public int bannerViewability = 1;
        /** The part of the video that must be on screen, and for how many milliseconds. */
        public double visibilityThreshold = 0.5;
        public long visibilityDuration = 1000L;

        /**
         * This is package-private, so only SettingsConfig.fromJson builds it. A missing
         * videoConfig key gives the defaults: bannerViewability 1, threshold 0.5 and duration 1000
         * milliseconds.
         */
        static VideoConfig fromJson(JSONObject json) {
            VideoConfig config = new VideoConfig();
            if (json != null) {
                config.bannerViewability = json.optInt("bannerViewability", config.bannerViewability);
                config.visibilityThreshold = json.optDouble("visibilityThreshold", config.visibilityThreshold);
                config.visibilityDuration = json.optLong("visibilityDuration", config.visibilityDuration);
            }
            return config;
        }
    }

    /** How reward videos behave. */
    public static class RewardConfig {
        /** 1 asks before a reward video is closed early. */
        public int exitConfirm;

        /**
         * A missing rewardConfig key gives exitConfirm 0, so no confirmation is asked before an
         * early close.
         */
        static RewardConfig fromJson(JSONObject json) {
            RewardConfig config = new RewardConfig();
            if (json != null) {
                config.exitConfirm = json.optInt("exitConfirm", config.exitConfirm);
            }
            return config;
        }
    }

    public static SettingsConfig fromJson(JSONObject json) {
        SettingsConfig config = new SettingsConfig();
        // A null object gives all the defaults: formatSettings stays empty and defaultText is the
        // shared DEFAULT_TEXT.
        if (json == null) {
            return config;
        }
        // Each opt call keeps the current default when its key is missing or its value cannot be
        // converted, so a partial answer changes only the keys it sends.
        config.allowMainThreadUserAgent = json.optBoolean("allowMainThreadUserAgent", config.allowMainThreadUserAgent);
        config.bannerResponseReuseMode = json.optInt("bannerResponseReuseMode", config.bannerResponseReuseMode);
        config.nativeResponseReuseMode = json.optInt("nativeResponseReuseMode", config.nativeResponseReuseMode);
        config.expireTime = json.optInt("expireTime", config.expireTime);
        config.inlineInstallEnabled = json.optInt("inlineInstallEnabled", config.inlineInstallEnabled);
        config.closeButtonDelay = json.optLong("closeButtonDelay", config.closeButtonDelay);
        config.exitContinueText = json.optString("exitContinueText", config.exitContinueText);
        config.exitRewardHint = json.optString("exitRewardHint", config.exitRewardHint);
        config.redirectTimes = json.optInt("redirectTimes", config.redirectTimes);
        config.timeout = json.optLong("timeout", config.timeout);
        config.clickWithLoadingTimeout = json.optLong("clickWithLoadingTimeout", config.clickWithLoadingTimeout);
        config.urlFrom302ExpireSecond = json.optLong("urlFrom302ExpireSecond", config.urlFrom302ExpireSecond);
        config.bannerCacheVerify = json.optInt("bannerCacheVerify", config.bannerCacheVerify);
        config.nativeCacheVerify = json.optInt("nativeCacheVerify", config.nativeCacheVerify);
        config.cacheQueryLimit = json.optInt("cacheQueryLimit", config.cacheQueryLimit);
        config.sortBannerCache = json.optInt("sortBannerCache", config.sortBannerCache);
        config.sortNativeCache = json.optInt("sortNativeCache", config.sortNativeCache);
        config.minVisibleRate = json.optDouble("minVisibleRate", config.minVisibleRate);
        config.adFlowVersion = json.optString("adFlowVersion", config.adFlowVersion);
        config.adFlowUrl = json.optString("adFlowUrl", config.adFlowUrl);
        JSONObject formats = json.optJSONObject("formatSettings");
        if (formats != null) {
            // Every key is stored, even one whose value is not an object. In that case
            // FormatSetting.fromJson gets null and returns a setting with no texts, so
            // getFormatSetting returns a non-null setting for that key.
            for (Iterator<String> keys = formats.keys(); keys.hasNext(); ) {
                String key = keys.next();
                config.formatSettings.put(key, FormatSetting.fromJson(formats.optJSONObject(key)));
            }
        }
        // A missing defaultText key gives back the shared TextConfig.DEFAULT_TEXT instance, not a
        // copy.
        config.defaultText = TextConfig.fromJson(json.optJSONObject("defaultText"));
        // videoConfig and rewardConfig are always replaced and never left null: a missing key
        // gives a default-filled object.
        config.videoConfig = VideoConfig.fromJson(json.optJSONObject("videoConfig"));
        config.rewardConfig = RewardConfig.fromJson(json.optJSONObject("rewardConfig"));
        return config;
    }
}
