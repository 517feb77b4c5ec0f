package unnamed;

import android.util.Log;

/**
 * The SDK's logger: lines go to the Android log under the given tag.
 */
public class Logger2 {

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }

    public static void w(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
