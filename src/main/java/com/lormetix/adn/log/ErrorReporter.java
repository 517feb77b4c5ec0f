/*
 * Logs a warning tagged LormeTix for each reported error, numbered by a process-wide atomic
 * counter so that concurrent reports get distinct numbers.
 */
package com.lormetix.adn.log;

import android.util.Log;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the SDK's swallowed errors.
 */
public final class ErrorReporter {
    public static final AtomicInteger count = new AtomicInteger();

    public static void report() {
        Log.w("LormeTix", "internal error (" + count.incrementAndGet() + ")");
    }
}
