// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Starts the ad sources that the mediation settings name (see {@link Mediation}) and keeps the
 * request configuration that adapters read and the context that preloads load with.
 */
public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();
    private static Context context;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        MobileAds.context = context.getApplicationContext();
        Mediation.initializeAll(MobileAds.context, listener);
    }

    /** The application context once the SDK has started, else null. */
    public static Context getContext() {
        return context;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    /**
     * The ad inspector: it lists the mediation settings' ad units; closing it tells the listener,
     * with an error when the SDK has not started.
     */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        AdInspectorError error = MobileAds.context == null
                ? new AdInspectorError(AdInspectorError.ERROR_CODE_FAILED_TO_LOAD, "The Mobile Ads SDK has not been initialized.", AdRequest.ERROR_DOMAIN)
                : null;
        if (error == null) {
            // No screen opens in this stub: it logs the ad unit ids and reports closing at once,
            // whereas the SDK's ad inspector calls the listener when the user closes it.
            android.util.Log.i("Ads", "Ad inspector: " + Mediation.sources(MobileAds.context).keySet());
        }
        Mediation.post(() -> listener.onAdInspectorClosed(error));
    }
}
