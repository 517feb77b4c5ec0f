/*
 * Sends a warning-level line to android.util.Log under the caller's tag, with no throwable.
 */
package unnamed;

import android.util.Log;

/**
 * Writes a warning to the system log under a tag.
 */
public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
