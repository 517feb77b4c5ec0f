/*
 * Holds one URL from a server answer, fixed at construction.
 */
package com.vallania.sdk.base.network;

/** A server answer that names a URL (the inline-install page). */
public class NetworkResponse {
    public final String url;

    public NetworkResponse(String url) {
        this.url = url;
    }
}
