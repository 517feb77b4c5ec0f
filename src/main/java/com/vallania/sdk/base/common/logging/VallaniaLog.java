/*
 * Writes SDK log lines to the Android log under one tag, filtered by a level that can change at
 * any time. Each event enum gives its own level. Both log overloads and logDuration end in write,
 * which drops lines below the level, joins the arguments with spaces and appends a Throwable's
 * stack trace.
 */
package com.vallania.sdk.base.common.logging;

import android.util.Log;

/**
 * SDK log: each line carries the event name and the joined arguments; a Throwable argument is
 * logged with its stack trace. Lines below the level set at init are dropped.
 */
public final class VallaniaLog {
    private static final String TAG = "Vallania";
    private static volatile int logLevel = Log.DEBUG;
    /**
     * Starts at class load, so the first logDuration measures from then.
     */
    private static volatile long lastStepTime = System.currentTimeMillis();

    /** Ad-side events. */
    public enum AdLogEvent {
        /**
         * Levels use the android.util.Log constants, where a larger number is more severe.
         */
        CUSTOM(Log.DEBUG), CUSTOM_WITH_THROWABLE(Log.WARN);

        final int level;

        AdLogEvent(int level) {
            this.level = level;
        }
    }

    /** SDK-side events. */
    public enum SdkLogEvent {
        CUSTOM(Log.DEBUG), DEVELOP(Log.DEBUG), INIT_STARTED(Log.INFO), INIT_FINISHED(Log.INFO), INIT_FAILED(Log.ERROR);

        final int level;

        SdkLogEvent(int level) {
            this.level = level;
        }
    }

    private VallaniaLog() {
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void log(AdLogEvent event, Object... args) {
        write(event.level, event.name(), args);
    }

    public static void log(SdkLogEvent event, Object... args) {
        write(event.level, event.name(), args);
    }

    /** Logs the time since the previous step mark, with the step's code. */
    public static void logDuration(int step) {
        long now = System.currentTimeMillis();
        // Example: marks at 1000 and 1250 ms with step 3 give the line "DURATION step 3 after 250
        // ms".
        write(Log.DEBUG, "DURATION", new Object[]{"step " + step + " after " + (now - lastStepTime) + " ms"});
        lastStepTime = now;
    }

    private static void write(int level, String event, Object[] args) {
        // Example: with the level set to Log.INFO, CUSTOM (DEBUG) lines are dropped and
        // INIT_FAILED (ERROR) lines are written.
        if (level < logLevel) {
            return;
        }
        StringBuilder text = new StringBuilder(event);
        Throwable error = null;
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    // Only the last Throwable is kept; it is left out of the joined text and
                    // printed as a stack trace.
                    error = (Throwable) arg;
                } else {
                    // A null argument appends the text "null".
                    text.append(' ').append(arg);
                }
            }
        }
        Log.println(level, TAG, error == null ? text.toString() : text + "\n" + Log.getStackTraceString(error));
    }
}
