/*
 * Copies Build.VERSION.SDK_INT into a static int once, when the class initialises.
 */
package unnamed;

import android.os.Build;

/**
 * The platform version that the bundled media library reads once (a short name the fragments keep).
 */
public final class productVersion {
    public static final int value = Build.VERSION.SDK_INT;

    private productVersion() {
    }
}
