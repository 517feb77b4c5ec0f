// Stand-in for Amazon's publisher SDK (APS, not served by any registry): only the members that the project calls.
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;

/** The SDK's registration: the app key and the settings that every bid request uses. */
public final class AdRegistration {
    private static AdRegistration instance;
    private static String[] mraidVersions = new String[0];
    private static MRAIDPolicy mraidPolicy = MRAIDPolicy.CUSTOM;
    private static boolean logging;
    private static boolean testing;

    private final String appKey;
    private final Context context;

    private AdRegistration(String appKey, Context context) {
        this.appKey = appKey;
        this.context = context;
    }

    /** Registers the app under its key; a second call with another key replaces the first. */
    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || !instance.appKey.equals(appKey)) {
            instance = new AdRegistration(appKey, context.getApplicationContext());
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null && !instance.appKey.isEmpty();
    }

    public static synchronized String getAppKey() {
        return instance == null ? null : instance.appKey;
    }

    /** The external user ids that the app registered with the SDK (none are registered here). */
    public static List getApsExternalUserIdList() { return new ArrayList(); }

    public static void setMRAIDSupportedVersions(String[] versions) { mraidVersions = versions.clone(); }

    public static String[] getMRAIDSupportedVersions() { return mraidVersions.clone(); }

    public static void setMRAIDPolicy(MRAIDPolicy policy) { mraidPolicy = policy; }

    public static MRAIDPolicy getMRAIDPolicy() { return mraidPolicy; }

    public static void enableLogging(boolean enable) { logging = enable; }

    public static boolean isLoggingEnabled() { return logging; }

    public static void enableTesting(boolean enable) { testing = enable; }

    public static boolean isTestMode() { return testing; }
}
