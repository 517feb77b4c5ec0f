/*
 * Connects AdMob mediation to the LormeTix ad SDK. initialize starts the SDK once, using an app_id
 * read from each configuration's server-parameter JSON, and reports the result through
 * SdkStartListener. Each load method creates a loader for its ad format and checks that loader's
 * ad unit id. It then creates the matching LormeTix ad object and requests an ad with the AdConfig
 * from buildCommonAdConfig. A static atomic flag guards initialization and is cleared again
 * whenever startup fails, here or in SdkStartListener. AdMob's privacy tags are copied into
 * LormeTix settings just before the SDK starts.
 */
package com.google.ads.mediation.lormetix;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormetix.adn.ads.AdConfig;
import com.lormetix.adn.ads.LormeTixPrivacyConfiguration;
import com.lormetix.adn.ads.appopen.AppOpenAd;
import com.lormetix.adn.ads.banner.AdView;
import com.lormetix.adn.ads.interstitial.InterstitialAd;
import com.lormetix.adn.ads.nativead.NativeAd;
import com.lormetix.adn.ads.rewarded.RewardedAd;
import com.lormetix.adn.managers.LormeTixAdSdk;
import com.lormetix.adn.managers.LormeTixAdSdkInitConfig;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.mediation.NativeAdMapper;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorFactory;
import unnamed.InterstitialLoader;
import unnamed.MediationNativeListener;
import unnamed.RewardedLoader;
import unnamed.AppOpenLoader;
import unnamed.BannerLoader;

/**
 * LormeTix AdMob Adapter.
 *
 * Server parameter JSON format:
 * <pre>
 * {
 *   "app_id": "your-lormetix-app-id",
 *   "ad_unit_id": "your-ad-unit-id"
 * }
 * </pre>
 */
@Keep
public class LormeTixCustomEvent extends Adapter {

    /**
     * Log tag shared with SdkStartListener, so adapter and start-listener messages appear under
     * one tag.
     */
    protected static final String TAG = LormeTixCustomEvent.class.getSimpleName();

    // ── Adapter version: {sdkMajor}.{sdkMinor}.{sdkPatch}.{adapterPatch} ──
    private static final String ADAPTER_PATCH_VERSION = "0";
    private static final String ADAPTER_VERSION = LormeTixAdSdk.getSdkVersion() + "." + ADAPTER_PATCH_VERSION;

    /**
     * Keys looked up inside the JSON string stored under the "parameter" server-parameter entry,
     * not directly in the Bundle; initialize reads app_id and parseAdUnitId reads ad_unit_id.
     */
    static final String KEY_APP_ID = "app_id";
    static final String KEY_AD_UNIT_ID = "ad_unit_id";

    /**
     * Each field holds the most recent loader of its format, keeping it referenced after the load
     * method returns. A new load of the same format replaces it, even one that then fails for a
     * missing ad unit id. Rewarded interstitial loads also go into rewardedLoader.
     */
    private AppOpenLoader appOpenLoader;
    private BannerLoader bannerLoader;
    private InterstitialLoader interstitialLoader;
    private MediationNativeListener nativeLoader;
    private RewardedLoader rewardedLoader;

    /**
     * Read as a boolean directly from the server-parameter Bundle, unlike app_id and ad_unit_id,
     * which live inside the JSON string.
     */
    private static final String PARAM_IS_MUTED = "is_muted";
    /**
     * Mediation source identifier.
     */
    private static final String MEDIATION_SOURCE_ADMOB = "AdMob";

    /**
     * Mediation ad unit ID extras keys (Bundle in mediationExtras)
     */
    public static final String PARAM_MEDIATION_ADUNIT_ID = "mediation_adunit_id";
    /**
     * Read by buildCommonAdConfig from the mediation extras and passed to the SDK as the mediation
     * trace id.
     */
    public static final String PARAM_MEDIATION_UNIQUE_ID = "mediation_unique_id";

    /**
     * Static, so shared by every adapter instance. It becomes true the moment a start is claimed
     * and goes back to false when no app id is found or the SDK reports a start failure, letting a
     * later initialize call retry.
     */
    private static final AtomicBoolean sInitialized = new AtomicBoolean(false);

    /**
     * Returns the flag object itself, so SdkStartListener can clear it after a failed start.
     */
    public static AtomicBoolean getInitialized() {
        return sInitialized;
    }

    /**
     * Only logs; adapter state lives in the static flag and the per-format loader fields.
     */
    public LormeTixCustomEvent() {
        Log.i(TAG, "LormeTixCustomEvent");
    }

    /**
     * Build common AdConfig from MediationAdConfiguration (mute mapping, mediation source & ad unit id, trace ID).
     *
     * @param configuration MediationAdConfiguration provided by AdMob SDK
     * @return AdConfig.Builder with common fields set
     */
    public static AdConfig.Builder buildCommonAdConfig(
            @NonNull MediationAdConfiguration configuration) {
        // Read is_muted from server parameters
        AdConfig.SoundState soundState = AdConfig.SoundState.DEFAULT;
        // An absent key keeps DEFAULT, leaving sound to the SDK. Bundle.getBoolean returns false
        // for a value stored under another type, so a string "true" would map to UNMUTED.
        Bundle serverParams = configuration.getServerParameters();
        if (serverParams.containsKey(PARAM_IS_MUTED)) {
            boolean isMuted = serverParams.getBoolean(PARAM_IS_MUTED);
            soundState = isMuted ? AdConfig.SoundState.MUTED : AdConfig.SoundState.UNMUTED;
        }

        // Extract mediation ad unit id and trace id from mediationExtras
        String mediationAdUnitId = null;
        String mediationTraceId = null;
        // Extras can be null, in which case both ids stay null and are still passed to the
        // builder.
        Bundle mediationExtras = configuration.getMediationExtras();
        if (mediationExtras != null) {
            mediationAdUnitId = mediationExtras.getString(PARAM_MEDIATION_ADUNIT_ID);
            mediationTraceId = mediationExtras.getString(PARAM_MEDIATION_UNIQUE_ID);
        }

        // Returns the builder rather than a built config; every load method here calls build on it
        // without adding anything.
        return new AdConfig.Builder()
                .mute(soundState)
                .mediationSource(MEDIATION_SOURCE_ADMOB)
                .mediationAdUnitId(mediationAdUnitId)
                .mediationTraceId(mediationTraceId);
    }

    // ══════════════════════════════════════════════════════
    //  COPPA
    // ══════════════════════════════════════════════════════

    private void configurePrivacy() {
        // Reads AdMob's global request configuration at the moment initialize runs, so tags set
        // after the SDK starts are not copied.
        RequestConfiguration config = MobileAds.getRequestConfiguration();
        int childDirected = config.getTagForChildDirectedTreatment();
        int underAge = config.getTagForUnderAgeOfConsent();

        Log.d(TAG, "configurePrivacy() | tagForChildDirectedTreatment=" + childDirected
                + " | tagForUnderAgeOfConsent=" + underAge);

        // A TRUE on either tag wins: child-directed FALSE with under-age TRUE still marks the user
        // age-restricted. A FALSE on either tag clears the restriction only when neither tag is
        // TRUE, and both unspecified leaves the LormeTix setting untouched.
        if (childDirected == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE
                || underAge == RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE) {
            LormeTixPrivacyConfiguration.setAgeRestrictedUser(true);
            Log.d(TAG, "Privacy: age restricted user = true (COPPA)");
        } else if (childDirected == RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                || underAge == RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE) {
            LormeTixPrivacyConfiguration.setAgeRestrictedUser(false);
            Log.d(TAG, "Privacy: age restricted user = false");
        }
        // UNSPECIFIED (-1) → don't change anything
    }

    // ══════════════════════════════════════════════════════
    //  Version info
    // ══════════════════════════════════════════════════════

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        String sdkVersion = LormeTixAdSdk.getSdkVersion();
        String[] parts = sdkVersion.split("\\.");
        if (parts.length >= 3) {
            int major = Integer.parseInt(parts[0]);
            int minor = Integer.parseInt(parts[1]);
            int patch = Integer.parseInt(parts[2]);
            VersionInfo versionInfo = new VersionInfo(major, minor, patch);
            Log.d(TAG, "getSDKVersionInfo() | sdkVersion=" + sdkVersion + " -> " + versionInfo);
            return versionInfo;
        }
        Log.w(TAG, "getSDKVersionInfo() | unexpected version format: " + sdkVersion);
        return new VersionInfo(0, 0, 0);
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        String[] parts = ADAPTER_VERSION.split("\\.");
        if (parts.length >= 4) {
            int major = Integer.parseInt(parts[0]);
            int minor = Integer.parseInt(parts[1]);
            int patch = Integer.parseInt(parts[2]) * 100 + Integer.parseInt(parts[3]);
            VersionInfo versionInfo = new VersionInfo(major, minor, patch);
            Log.d(TAG, "getVersionInfo() | adapterVersion=" + ADAPTER_VERSION + " -> " + versionInfo);
            return versionInfo;
        }
        Log.w(TAG, "getVersionInfo() | unexpected version format: " + ADAPTER_VERSION);
        return new VersionInfo(0, 0, 0);
    }

    // ══════════════════════════════════════════════════════
    //  SDK Initialization
    // ══════════════════════════════════════════════════════

    @Override
    public void initialize(
            @NonNull Context context,
            @NonNull InitializationCompleteCallback completionCallback,
            @NonNull List<MediationConfiguration> mediationConfigurations) {
        // Logs every configuration's raw server parameters before any check, including when the
        // SDK is already started.
        Log.i(TAG, "initialize() called | configCount=" + mediationConfigurations.size());
        for (int i = 0; i < mediationConfigurations.size(); i++) {
            MediationConfiguration config = mediationConfigurations.get(i);
            Log.d(TAG, "  config[" + i + "] serverParams=" + config.getServerParameters());
        }

        // compareAndSet lets exactly one caller go on to start the SDK. Any later call reports
        // success immediately without waiting, whether the first start has finished or is still
        // pending.
        if (!sInitialized.compareAndSet(false, true)) {
            Log.d(TAG, "LormeTix SDK already initialized.");
            completionCallback.onInitializationSucceeded();
            return;
        }

        // Collect app_id from all configurations
        String appId = null;
        // The set drops duplicate ids across configurations. Configurations whose JSON is missing
        // or unparsable are skipped, with a warning for bad JSON, rather than failing
        // initialization.
        java.util.Set<String> appIds = new java.util.HashSet<>();
        for (MediationConfiguration config : mediationConfigurations) {
            Bundle bundle = config.getServerParameters();
            String parameter = bundle.getString("parameter");
            if (!TextUtils.isEmpty(parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    // optString returns an empty string when the key is absent, and the isEmpty
                    // check filters that out.
                    String id = jsonObject.optString(KEY_APP_ID);
                    if (!TextUtils.isEmpty(id)) {
                        appIds.add(id);
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "Failed to parse server parameter JSON: " + parameter, e);
                }
            }
        }

        if (!appIds.isEmpty()) {
            // HashSet iteration order is unspecified, so with several distinct app ids the chosen
            // one does not follow configuration order.
            appId = appIds.iterator().next();
            if (appIds.size() > 1) {
                Log.w(TAG, "Multiple app IDs found: " + appIds + ". Using: " + appId);
            }
        }

        // appId stays null when no configuration supplied one. The flag is cleared before failure
        // is reported so a later initialize can try again.
        if (TextUtils.isEmpty(appId)) {
            String msg = "Failed to initialize LormeTix SDK: missing or empty app_id.";
            Log.e(TAG, msg);
            sInitialized.set(false);
            completionCallback.onInitializationFailed(msg);
            return;
        }

        // Apply privacy/COPPA settings from AdMob RequestConfiguration
        configurePrivacy();

        // Privacy settings were applied just above, before the SDK starts. The SDK gets the
        // application context rather than the caller's context, which may be an Activity.
        LormeTixAdSdkInitConfig lormeTixAdSdkInitConfig = new LormeTixAdSdkInitConfig.Builder()
                .setContext(context.getApplicationContext())
                .setAppId(appId)
                .build();
        Log.d(TAG, "Initializing LormeTix SDK with app_id: " + appId);

        // Completion is asynchronous: SdkStartListener reports success or failure to AdMob and
        // clears the flag on failure.
        LormeTixAdSdk.getInstance()
                .init(lormeTixAdSdkInitConfig, new SdkStartListener(completionCallback));
    }

    // ══════════════════════════════════════════════════════
    //  AppOpen
    // ══════════════════════════════════════════════════════

    @Override
    public void loadAppOpenAd(
            @NonNull final MediationAppOpenAdConfiguration adConfiguration,
            @NonNull final MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
                    mediationAdLoadCallback) {
        Log.i(TAG, "loadAppOpenAd() called | serverParams=" + adConfiguration.getServerParameters());
        // The loader is created and stored before the ad unit id check. Its adUnitId field is the
        // value checked below, and the loader is later passed to loadAd as the load listener.
        AppOpenLoader loader = new AppOpenLoader(adConfiguration, mediationAdLoadCallback);
        appOpenLoader = loader;
        Log.i("AppOpenCustomEvent", "Loading app open ad");
        String adUnitId = loader.adUnitId;
        // A null id fails the request synchronously with the factory's missing-ad-unit error,
        // before any LormeTix ad object is created.
        if (adUnitId == null) {
            mediationAdLoadCallback.onFailure(ErrorFactory.createMissingAdUnitIdError());
            return;
        }
        Log.d("AppOpenCustomEvent", "Ad unit ID: " + adUnitId);
        Context context = adConfiguration.getContext();
        loader.appOpenAd = new AppOpenAd(context, adUnitId);
        AdConfig adConfig = buildCommonAdConfig(adConfiguration).build();
        Log.i("AppOpenCustomEvent", "Requesting app open ad");
        loader.appOpenAd.loadAd(adConfig, loader);
    }

    // ══════════════════════════════════════════════════════
    //  Banner
    // ══════════════════════════════════════════════════════

    @Override
    public void loadBannerAd(
            @NonNull final MediationBannerAdConfiguration adConfiguration,
            @NonNull final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>
                    mediationAdLoadCallback) {
        Log.i(TAG, "loadBannerAd() called | adSize=" + adConfiguration.getAdSize()
                + " | serverParams=" + adConfiguration.getServerParameters());
        BannerLoader loader = new BannerLoader(adConfiguration, mediationAdLoadCallback);
        bannerLoader = loader;
        Log.i("BannerCustomEvent", "Loading banner ad");
        String adUnitId = loader.adUnitId;
        if (adUnitId == null) {
            mediationAdLoadCallback.onFailure(ErrorFactory.createMissingAdUnitIdError());
            return;
        }
        Log.d("BannerCustomEvent", "Ad unit ID: " + adUnitId);
        Context context = adConfiguration.getContext();
        loader.adView = new AdView(context, adUnitId);
        // The banner's listener is attached to the view before loadAd. The other formats pass the
        // loader into loadAd instead.
        loader.adView.setListener(loader);
        AdConfig adConfig = buildCommonAdConfig(adConfiguration).build();
        Log.i("BannerCustomEvent", "Requesting banner ad");
        loader.adView.loadAd(adConfig);
    }

    // ══════════════════════════════════════════════════════
    //  Interstitial
    // ══════════════════════════════════════════════════════

    @Override
    public void loadInterstitialAd(
            @NonNull final MediationInterstitialAdConfiguration adConfiguration,
            @NonNull final MediationAdLoadCallback<
                    MediationInterstitialAd, MediationInterstitialAdCallback>
                    mediationAdLoadCallback) {
        Log.i(TAG, "loadInterstitialAd() called | serverParams=" + adConfiguration.getServerParameters());
        InterstitialLoader loader = new InterstitialLoader(adConfiguration, mediationAdLoadCallback);
        interstitialLoader = loader;
        Log.i("InterstitialCustomEvent", "Loading interstitial ad");
        String adUnitId = loader.adUnitId;
        // Same flow as app open, except this format also logs an error before failing.
        if (adUnitId == null) {
            Log.e("InterstitialCustomEvent", "loadAd() failed: ad unit ID (ad_unit_id) is empty or missing");
            mediationAdLoadCallback.onFailure(ErrorFactory.createMissingAdUnitIdError());
            return;
        }
        Log.d("InterstitialCustomEvent", "Ad unit ID: " + adUnitId);
        Context context = adConfiguration.getContext();
        loader.interstitialAd = new InterstitialAd(context, adUnitId);
        AdConfig adConfig = buildCommonAdConfig(adConfiguration).build();
        Log.i("InterstitialCustomEvent", "Requesting interstitial ad");
        loader.interstitialAd.loadAd(adConfig, loader);
    }

    // ══════════════════════════════════════════════════════
    //  Native
    // ══════════════════════════════════════════════════════

    @Override
    public void loadNativeAdMapper(
            @NonNull final MediationNativeAdConfiguration adConfiguration,
            @NonNull final MediationAdLoadCallback<NativeAdMapper, MediationNativeAdCallback>
                    mediationAdLoadCallback) {
        Log.i(TAG, "loadNativeAdMapper() called | serverParams=" + adConfiguration.getServerParameters());
        // Native requests report through a NativeAdMapper callback. This listener object acts as
        // the loader and receives the NativeAd created below.
        MediationNativeListener loader = new MediationNativeListener(adConfiguration, mediationAdLoadCallback);
        nativeLoader = loader;
        Log.i("NativeCustomEvent", "Loading native ad");
        String adUnitId = loader.adUnitId;
        if (adUnitId == null) {
            mediationAdLoadCallback.onFailure(ErrorFactory.createMissingAdUnitIdError());
            return;
        }
        Log.d("NativeCustomEvent", "Ad unit ID: " + adUnitId);
        Context context = adConfiguration.getContext();
        loader.nativeAd = new NativeAd(context, adUnitId);
        AdConfig adConfig = buildCommonAdConfig(adConfiguration).build();
        Log.i("NativeCustomEvent", "Requesting native ad");
        loader.nativeAd.loadAd(adConfig, loader);
    }

    // ══════════════════════════════════════════════════════
    //  Rewarded
    // ══════════════════════════════════════════════════════

    @Override
    public void loadRewardedAd(
            @NonNull final MediationRewardedAdConfiguration adConfiguration,
            @NonNull final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
                    mediationAdLoadCallback) {
        Log.i(TAG, "loadRewardedAd() called | serverParams=" + adConfiguration.getServerParameters());
        // Also reached from loadRewardedInterstitialAd, so both formats share this path and the
        // rewardedLoader field.
        RewardedLoader loader = new RewardedLoader(adConfiguration, mediationAdLoadCallback);
        rewardedLoader = loader;
        Log.i("RewardedCustomEvent", "Loading rewarded ad");
        String adUnitId = loader.adUnitId;
        if (adUnitId == null) {
            mediationAdLoadCallback.onFailure(ErrorFactory.createMissingAdUnitIdError());
            return;
        }
        Log.d("RewardedCustomEvent", "Ad unit ID: " + adUnitId);
        Context context = adConfiguration.getContext();
        loader.rewardedAd = new RewardedAd(context, adUnitId);
        AdConfig adConfig = buildCommonAdConfig(adConfiguration).build();
        Log.i("RewardedCustomEvent", "Requesting rewarded ad");
        loader.rewardedAd.loadAd(adConfig, loader);
    }

    // ── Rewarded Interstitial ────────────────────────────────

    /**
     * Load a Rewarded Interstitial ad.
     * Uses the same RewardedAd path as rewarded ads by
     * delegating to loadRewardedAd.
     */
    @Override
    public void loadRewardedInterstitialAd(
            @NonNull final MediationRewardedAdConfiguration adConfiguration,
            @NonNull final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
                    mediationAdLoadCallback) {
        Log.i(TAG, "loadRewardedInterstitialAd() called | serverParams=" + adConfiguration.getServerParameters());
        // Because of this delegation, a rewarded interstitial is requested as a plain RewardedAd
        // with the same config, and it replaces any loader held for a pending rewarded load.
        loadRewardedAd(adConfiguration, mediationAdLoadCallback);
    }

    // ══════════════════════════════════════════════════════
    //  Helpers
    // ══════════════════════════════════════════════════════

    /**
     * Parse ad_unit_id from server parameters.
     *
     * @return ad unit id, or null if not found
     */
    @Nullable
    public static String parseAdUnitId(@NonNull MediationAdConfiguration adConfiguration) {
        // Returns null in three cases: no "parameter" entry or an empty one, JSON without a
        // non-empty ad_unit_id, or malformed JSON. For example, {"app_id":"a"} gives null because
        // optString yields an empty string.
        final Bundle bundle = adConfiguration.getServerParameters();
        String parameter = bundle.getString("parameter");
        if (TextUtils.isEmpty(parameter)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(parameter);
            String adUnitId = jsonObject.optString(KEY_AD_UNIT_ID);
            if (TextUtils.isEmpty(adUnitId)) {
                return null;
            }
            return adUnitId;
        } catch (JSONException e) {
            Log.w(TAG, "Failed to parse server parameter JSON: " + parameter, e);
            return null;
        }
    }
}
