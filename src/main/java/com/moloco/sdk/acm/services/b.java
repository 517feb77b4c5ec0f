/*
 * A static helper that writes debug-level lines under the caller's tag.
 */
package com.moloco.sdk.acm.services;

import android.util.Log;

/**
 * The metrics library's log: lines go to Android's log under the writer's tag.
 */
public final class b {
    /**
     * No instances are made; the one method is static.
     */
    private b() {
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
