package com.vallania.sdk.base.common.setting.model.config;

import org.json.JSONObject;

/**
 * The SDK's server settings, by the names the server sends; a key the server leaves out keeps the
 * default here.
 */
public class SettingsConfig {
    public boolean allowMainThreadUserAgent = true;
    /** 2 turns on the in-use tracking of banner responses (AdResponseStatusManager). */
    public int bannerResponseReuseMode;
    public int nativeResponseReuseMode;
    /** Seconds a tracked URL counts as tracked. */
    public int expireTime = 10;
    public int inlineInstallEnabled;
    public int redirectTimes = 10;
    public long timeout = 3000L;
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

    public static SettingsConfig fromJson(JSONObject json) {
        SettingsConfig config = new SettingsConfig();
        if (json == null) {
            return config;
        }
        config.allowMainThreadUserAgent = json.optBoolean("allowMainThreadUserAgent", config.allowMainThreadUserAgent);
        config.bannerResponseReuseMode = json.optInt("bannerResponseReuseMode", config.bannerResponseReuseMode);
        config.nativeResponseReuseMode = json.optInt("nativeResponseReuseMode", config.nativeResponseReuseMode);
        config.expireTime = json.optInt("expireTime", config.expireTime);
        config.inlineInstallEnabled = json.optInt("inlineInstallEnabled", config.inlineInstallEnabled);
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
        return config;
    }
}
