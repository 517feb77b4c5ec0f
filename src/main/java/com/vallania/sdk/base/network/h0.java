/*
 * Writes the SDK's network warnings to Logcat under one tag; the two methods differ only in where
 * the value goes in the text.
 */
package com.vallania.sdk.base.network;

import android.util.Log;

/**
 * Network log of the SDK.
 */
public final class h0 {
    private static final String TAG = "VallaniaNetwork";

    private h0() {
    }

    /** Logs a warning: the message followed by the value it is about. */
    public static void g(Object value, String message) {
        Log.w(TAG, message + value);
    }

    /** Logs a warning: the prefix, the value it is about, then the suffix. */
    public static void f(Object value, String suffix, String prefix) {
        Log.w(TAG, prefix + value + suffix);
    }
}
