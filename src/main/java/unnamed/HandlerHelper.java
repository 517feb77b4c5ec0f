/*
 * handler is only held; log formats with String.format in the default locale and writes at debug
 * level under the tag "HandlerHelper".
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

/**
 * A handler that posts and removes an owner's delayed work, and the log of the property watchdog.
 */
public final class HandlerHelper {
    public final Handler handler;

    public HandlerHelper(Handler handler) {
        this.handler = handler;
    }

    /** A debug line made from the format and its arguments. */
    public static void log(String format, Object... args) {
        // A format that does not fit its arguments throws IllegalFormatException before anything
        // is logged.
        Log.d("HandlerHelper", String.format(format, args));
    }
}
