/*
 * Copies Build.VERSION.SDK_INT into a constant when the class is first loaded.
 */
package unnamed;

import android.os.Build;

/**
 * The running platform's facts that the media library reads: the SDK version.
 */
public final class PlatformInfo {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private PlatformInfo() {
    }
}
