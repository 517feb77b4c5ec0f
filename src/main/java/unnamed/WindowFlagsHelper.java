/*
 * A single call that needs API level 30 or later, where setDecorFitsSystemWindows exists.
 */
package unnamed;

import android.view.Window;

/** Lets a full-screen window draw under the system bars. */
public final class WindowFlagsHelper {
    private WindowFlagsHelper() {
    }

    public static void apply(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
