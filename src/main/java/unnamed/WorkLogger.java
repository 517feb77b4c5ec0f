/*
 * One eager instance, reached through get; warning is the only log level offered.
 */
package unnamed;

import android.util.Log;

/**
 * The work library's logger: warnings go to the platform log under the caller's tag.
 */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    private WorkLogger() {
    }

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void warning(String tag, String message) {
        // Passes the tag and message unchanged to Log.w.
        Log.w(tag, message);
    }
}
