/*
 * Describes one server request: the method and URL are fixed, and the JSON body is filled by
 * chained addBody calls.
 */
package com.vallania.sdk.base.common.paramter;

import org.json.JSONObject;

/** A request to the ad servers: method (0 GET, 1 POST), URL and the JSON body fields. */
public class RequestParams {
    public static final int GET = 0;
    public static final int POST = 1;
    public final int method;
    public final String url;
    /**
     * Final but mutable; addBody writes into it and returns this for chaining.
     */
    public final JSONObject body = new JSONObject();

    public RequestParams(int method, String url) {
        this.method = method;
        this.url = url;
    }

    /** A POST with a JSON body. */
    public RequestParams(String url) {
        this(POST, url);
    }

    public RequestParams addBody(String key, Object value) {
        try {
            // A repeated key replaces the earlier value, and a null value removes the key, as
            // JSONObject.put does.
            body.put(key, value);
        } catch (Exception ignored) {
            // a key can't be null here; JSONObject only refuses NaN and infinite numbers
        }
        return this;
    }
}
