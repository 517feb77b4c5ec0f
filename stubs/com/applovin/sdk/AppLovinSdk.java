// Stand-in for the AppLovin MAX SDK (not served by any registry): only the members that the project calls.
package com.applovin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxDebuggerActivity;

/** The SDK: one per app, started once with its key; the ads load through it. */
public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private AppLovinSdkConfiguration configuration;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context.getApplicationContext());
        }
        return instance;
    }

    /** The SDK once getInstance has made it, else null. */
    public static synchronized AppLovinSdk current() {
        return instance;
    }

    public Context getContext() { return context; }

    public AppLovinSdkSettings getSettings() { return settings; }

    /** The start's answer once it has finished, else null. */
    public synchronized AppLovinSdkConfiguration getConfiguration() { return configuration; }

    public synchronized boolean isInitialized() { return configuration != null; }

    /** Starts the SDK; an empty key does not start it and the listener is not told. */
    public void initialize(AppLovinSdkInitializationConfiguration initialization, SdkInitializationListener listener) {
        if (initialization.getSdkKey() == null || initialization.getSdkKey().isEmpty()) {
            return;
        }
        // No server is asked, unlike the SDK: the answer is posted at once and only echoes the
        // start's values.
        new Handler(Looper.getMainLooper()).post(() -> {
            AppLovinSdkConfiguration answered;
            synchronized (this) {
                configuration = new AppLovinSdkConfiguration(initialization);
                answered = configuration;
            }
            if (listener != null) listener.onSdkInitialized(answered);
        });
    }

    /** Opens the mediation debugger's screen. */
    public void showMediationDebugger() {
        // This stub's debugger screen is an empty activity, unlike the SDK's, which lists networks
        // and ad units.
        context.startActivity(new Intent(context, MaxDebuggerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
