/*
 * Owns the SDK's three request queues, each built on first use: tracking and ad run two threads
 * each, setting runs one. It also holds the base server URL that url prefixes to paths, and the
 * single monitor callback that hears each finished request.
 */
package com.vallania.sdk.base.network;

import com.vallania.sdk.base.network.volley.RequestQueue;

/**
 * The SDK's request queues and its server address. The address is a setting (empty until the
 * app's init config names the server), so no request leaves before the app sets it.
 */
public final class Networking {
    /** Base URL of the ad servers, without a trailing slash. */
    public static volatile String baseUrl = "";
    private static volatile RequestQueue trackingQueue;
    private static volatile RequestQueue adQueue;
    private static volatile NetworkMonitorCallback monitorCallback;
    private static volatile RequestQueue settingQueue;

    private Networking() {
    }

    /**
     * Synchronized so that two threads calling it for the first time still share one queue; the
     * same holds for the other getters.
     */
    public static synchronized RequestQueue getTrackingRequestQueue() {
        if (trackingQueue == null) {
            trackingQueue = new RequestQueue("vallania-tracking", 2);
        }
        return trackingQueue;
    }

    public static synchronized RequestQueue getSettingRequestQueue() {
        if (settingQueue == null) {
            settingQueue = new RequestQueue("vallania-setting", 1);
        }
        return settingQueue;
    }

    public static synchronized RequestQueue getAdRequestQueue() {
        if (adQueue == null) {
            adQueue = new RequestQueue("vallania-ad", 2);
        }
        return adQueue;
    }

    /** Hears the end of each request, with its URL. */
    public static void setNetworkMonitorCallback(NetworkMonitorCallback callback) {
        monitorCallback = callback;
    }

    public static void requestDone(String url) {
        // Reads the volatile field once, so a callback cleared meanwhile can't turn null between
        // the check and the call.
        NetworkMonitorCallback callback = monitorCallback;
        if (callback != null) {
            callback.onNetworkDuration(url);
        }
    }

    /** The URL of a server path, e.g. "/setting". */
    public static String url(String path) {
        // No slash is added, so the path must bring its own leading slash.
        return baseUrl + path;
    }
}
