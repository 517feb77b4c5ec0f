/*
 * Base type that keeps only the request's URL, fixed at construction.
 */
package com.vallania.sdk.base.network.volley;

/** A request to a URL. */
public abstract class Request {
    private final String url;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
