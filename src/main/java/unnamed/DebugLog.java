package unnamed;

import android.util.Log;

/** Debug log lines whose text ends with a destination name. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void debug(String destination, String tag, StringBuilder message) {
        message.append(destination);
        Log.d(tag, message.toString());
    }
}
