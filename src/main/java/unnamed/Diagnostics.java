package unnamed;

import android.util.Log;

/**
 * Reports a diagnostic warning under a tag.
 */
public final class Diagnostics {
    private Diagnostics() {
    }

    public static void report(String tag, String message) {
        Log.w(tag, message);
    }

    public static void report(String message) {
        Log.w("Diagnostics", message);
    }
}
