package unnamed;

import android.util.Log;

/** The event store's log lines. */
public final class Logging {
    private Logging() {
    }

    /** The log tag for a component (its name as given). */
    public static String tag(String name) {
        return name;
    }

    /** Logs a warning; the message is formatted with the arguments. */
    public static void warn(String name, String format, Object... args) {
        Log.w(tag(name), String.format(format, args));
    }
}
