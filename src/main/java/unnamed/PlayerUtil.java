/*
 * Reads Build.VERSION.SDK_INT once, when the class loads.
 */
package unnamed;

import android.os.Build;

/** The player's view of the device. */
public final class PlayerUtil {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private PlayerUtil() {}
}
