/*
 * Holds two listener interfaces, one for any answer object and one for a VolleyError; it can't be
 * instantiated.
 */
package com.vallania.sdk.base.network.volley;

/** The answer listeners of a network request. */
public final class Response {
    private Response() {
    }

    public interface Listener {
        void onResponse(Object response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
