// Stands in for the Facebook SDK's graph request (short name g0; j is its log tag): a POST of a JSON object
// to a graph path, with the callback that its response is for; e: the custom events (a JSON array's text) its sender set on it.
package com.facebook;

import org.json.JSONObject;

public final class g0 {
    public static final String j = g0.class.getSimpleName();

    public final String path;
    public final JSONObject body;
    public final b callback;
    public Object e;

    public g0(String path, JSONObject body, b callback) {
        this.path = path;
        this.body = body;
        this.callback = callback;
    }

    /** A request's callback. There is no graph server here, so no response reaches it. */
    public interface b {
    }
}
