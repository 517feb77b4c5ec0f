/*
 * Maps the active network to the codes 0 to 3 that the ad requests send.
 */
package com.vallania.sdk.base.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device facts: the connection type as the ad requests send it. */
public final class DeviceUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    private DeviceUtils() {
    }

    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service or no active network counts as no connection.
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            // Only Wi-Fi and mobile get their own codes; Ethernet, VPN and every other type report
            // NETWORK_OTHER.
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return NETWORK_WIFI;
                case ConnectivityManager.TYPE_MOBILE:
                    return NETWORK_MOBILE;
                default:
                    return NETWORK_OTHER;
            }
        } catch (Exception e) {
            return NETWORK_NONE;
        }
    }
}
