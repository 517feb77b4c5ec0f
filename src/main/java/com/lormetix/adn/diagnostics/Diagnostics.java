/*
 * Process-wide counter of native library load failures. Each report increments the counter
 * atomically and logs the new total, so concurrent failures each log a distinct count.
 */
package com.lormetix.adn.diagnostics;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the native library's failed loads.
 */
public final class Diagnostics {
    private static final Diagnostics INSTANCE = new Diagnostics();
    public final AtomicInteger loadFailures = new AtomicInteger();

    public static Diagnostics getInstance() {
        return INSTANCE;
    }

    public void onLoadFailure() {
        Log.w("LormeTix", "native library load failed (" + loadFailures.incrementAndGet() + ")");
    }
}
