/*
 * Thin static forwards to android.util.Log at four levels.
 */
package unnamed;

import android.util.Log;

/** The image download's log, at four levels; the untagged level logs under this class's tag. */
public final class Logger {
    static final String TAG = "Logger";

    private Logger() {}

    /**
     * Uses the fixed TAG, unlike the other levels, which take the caller's tag.
     */
    public static void verbose(String message) {
        Log.v(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
