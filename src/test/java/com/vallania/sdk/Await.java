/*
 * Polls a condition on the test thread, draining the Robolectric main looper every 5 ms so posted
 * main-thread work can run. It fails with an AssertionError once the timeout passes.
 */
package com.vallania.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Lets the main looper and the SDK's background threads run until a condition holds. */
public final class Await {
    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        // Waits at most 10 s. Once the condition holds, the looper is idled one more time, so
        // main-thread work posted by whatever made it true runs before the caller asserts.
        if (until(condition, 10000)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits at most timeoutMs; false when the wait was interrupted. */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // Whole seconds by integer division: 10000 ms reads "10 s", while 500 ms would
                // read "0 s".
                throw new AssertionError("condition not met in " + timeoutMs / 1000 + " s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that Thread.sleep cleared, so callers further up can
                // still see it.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }
}
