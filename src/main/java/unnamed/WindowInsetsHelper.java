/*
 * Sets one behaviour on the controller; WindowInsetsController needs API level 30 or later.
 */
package unnamed;

import android.view.WindowInsetsController;

/** Hidden system bars come back only for a while after a swipe. */
public final class WindowInsetsHelper {
    private WindowInsetsHelper() {
    }

    public static void apply(WindowInsetsController controller) {
        // Changes only how hidden bars reappear; it does not hide them.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
