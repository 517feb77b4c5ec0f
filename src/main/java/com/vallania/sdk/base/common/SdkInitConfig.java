/*
 * Holds the settings the app gives at SDK start. The app key and server URL are fixed at
 * construction; the log level can change afterwards.
 */
package com.vallania.sdk.base.common;

import android.util.Log;

/**
 * What the app starts the SDK with: its app key, the log level and the ad server's base URL (the
 * SDK's server setting; no request is made while it is empty).
 */
public final class SdkInitConfig {
    public final String appKey;
    public final String serverUrl;
    /**
     * Defaults to Log.INFO; being a public non-final field, it can be changed after construction.
     */
    public int logLevel = Log.INFO;

    public SdkInitConfig(String appKey, String serverUrl) {
        this.appKey = appKey;
        this.serverUrl = serverUrl == null ? "" : serverUrl;
    }
}
