/*
 * Checked exception that keeps the HTTP status next to the message and cause; the one-argument
 * form sets status 0 and no cause.
 */
package com.vallania.sdk.base.network.volley;

/** A failed network request: the HTTP status (0 when none came back) and the cause. */
public class VolleyError extends Exception {
    public final int statusCode;

    public VolleyError(String message) {
        this(message, 0, null);
    }

    public VolleyError(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}
