/*
 * Provides two static helpers, each forwarding straight to one library call. The instance field a
 * only holds the case number given at construction, and nothing shown here reads it.
 */
package com.facebook;

import android.util.Log;

/**
 * The companion object of a class: which one it belongs to is told by its case number. C is the
 * graph request's factory: a POST of a JSON object to a graph path (the access token, when given,
 * is not kept: nothing here checks it). A is the logger's log: a message logged under its tag.
 */
public final class c {
    public final int a;

    public c(int a) {
        this.a = a;
    }

    public static g0 C(AccessToken token, String path, org.json.JSONObject body, g0.b callback) {
        return new g0(path, body, callback);
    }

    /** Logs the format filled with the arguments under the tag. */
    public static void A(LoggingBehavior behavior, String tag, String format, Object... args) {
        // The message is formatted before Log is called, so a format that does not match its
        // arguments throws even when nothing would be logged.
        Log.d(tag, String.format(format, args));
    }
}
