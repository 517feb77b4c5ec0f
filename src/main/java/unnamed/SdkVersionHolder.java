/*
 * Reads the API level once, at class initialization, and offers static helpers that delegate to
 * the media library's Util for time conversion, handler posting and array search.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;

import com.google.android.exoplayer2.util.Util;

/**
 * The Android API level that the code runs on.
 */
public final class SdkVersionHolder {
    /**
     * Set from Build.VERSION when the class loads; it cannot change while the process runs.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    /** Microseconds to milliseconds; the unset and end-of-source times pass through unchanged. */
    public static long toMillis(long timeUs) {
        return Util.usToMs(timeUs);
    }

    /** Runs the runnable at once when the handler's looper is this thread's, else posts it. */
    public static boolean postOnHandler(Handler handler, Runnable runnable) {
        // Returns false when the handler rejects the post, for example when its looper is
        // quitting.
        return Util.postOrRun(handler, runnable);
    }

    private SdkVersionHolder() {}

    /**
     * In the sorted array, the index of the first entry above the value, or when inclusive and the
     * value is there, of the last entry equal to it; the array's length when there is none.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive) {
        // For {10, 20, 20, 30}: value 20 gives 2 when inclusive and 3 when not, 25 gives 3, and 40
        // gives 4.
        return Util.binarySearchCeil(array, value, inclusive, false);
    }
}
