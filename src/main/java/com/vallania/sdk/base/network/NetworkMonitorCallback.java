/*
 * Lets one listener hear, by URL, each request that a RequestQueue finished, whether it succeeded
 * or failed.
 */
package com.vallania.sdk.base.network;

/** A request to this URL has ended. */
public interface NetworkMonitorCallback {
    void onNetworkDuration(String url);
}
