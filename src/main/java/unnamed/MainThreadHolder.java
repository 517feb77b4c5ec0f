/*
 * Records the main looper thread's id once, at class load, and stores -1 when the lookup throws.
 */
package unnamed;

import android.os.Looper;

public abstract class MainThreadHolder {
    public static final long MAIN_THREAD_ID;

    static {
        long id;
        try {
            id = Looper.getMainLooper().getThread().getId();
        } catch (Exception exception) {
            id = -1;
        }
        MAIN_THREAD_ID = id;
    }
}
