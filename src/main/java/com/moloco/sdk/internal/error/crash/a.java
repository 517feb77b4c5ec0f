/*
 * It holds its catcher b and reads the catcher's fields each time an exception arrives, so it sees
 * whatever handler b holds at that moment.
 */
package com.moloco.sdk.internal.error.crash;

/**
 * The uncaught-exception handler of a crash catcher: reports the exception, then hands it on to
 * the handler that was the default before (so the app still ends as it would have).
 */
public final class a implements Thread.UncaughtExceptionHandler {
    /**
     * The catcher whose reporter a and former handler b are used.
     */
    public final b a;

    public a(b owner) {
        this.a = owner;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        // The finally block hands the exception on even when the reporter itself throws.
        try {
            a.a.invoke(error);
        } finally {
            Thread.UncaughtExceptionHandler previous = a.b;
            // With no former handler the exception is only reported and this handler returns.
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
