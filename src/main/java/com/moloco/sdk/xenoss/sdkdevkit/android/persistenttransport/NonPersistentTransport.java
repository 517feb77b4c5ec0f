/*
 * Holds the HttpClient used for requests that are never written to disk. It also offers a static
 * check of whether a network is connected right now.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.moloco.sdk.internal.http.HttpClient;

/**
 * Sends requests that are not kept on disk (unlike {@link PersistentTransport}): a request is
 * tried a few times while the app runs (MediaFetchCoroutine's request kind) and then dropped.
 */
public final class NonPersistentTransport {
    public final HttpClient httpClient;

    public NonPersistentTransport(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /** Whether the device has a connected network now. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, the method reports no network instead of throwing.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives a null info, which counts as unavailable; so does an active
        // network that is not connected yet.
        return info != null && info.isConnected();
    }
}
