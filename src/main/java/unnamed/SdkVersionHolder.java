package unnamed;

import android.os.Build;

/**
 * The Android API level that the code runs on.
 */
public final class SdkVersionHolder {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private SdkVersionHolder() {}
}
