/*
 * Caches the device API level and whether it is 28 or higher.
 */
package unnamed;

import android.os.Build;

public abstract class PlatformVersion {
    public static final boolean isApi28OrHigher = Build.VERSION.SDK_INT >= 28;

    /** The platform's API level. */
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
