/*
 * Reads the device's API level once, when the class first loads.
 */
package unnamed;

import android.os.Build;

/**
 * The platform level that the locale helpers read.
 */
public final class LocaleConfig {
    public static final int level = Build.VERSION.SDK_INT;

    private LocaleConfig() {
    }
}
