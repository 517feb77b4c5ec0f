/*
 * Closes a possibly absent stream without letting an I/O failure reach the caller; the class holds
 * only static helpers.
 */
package unnamed;

import android.util.Log;

import java.io.Closeable;
import java.io.IOException;

/** Stream helpers. */
public final class StreamUtils {
    private StreamUtils() {
    }

    /** Closes the stream if there is one; a failure to close is logged with the message, not thrown. */
    public static void closeQuietly(Closeable closeable, String message) {
        // A null stream is skipped; exceptions other than IOException still propagate.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }
}
