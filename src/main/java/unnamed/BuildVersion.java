/*
 * Exposes the platform API level and a shared empty array as constants, and wraps Objects.equals
 * and another utility's key function.
 */
package unnamed;

import java.util.Objects;

/**
 * Small helpers of the media classes: null-safe equality and the short keys that their bundles
 * use.
 */
public final class BuildVersion {
    /** The platform's API level. */
    public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;

    /** The shared empty byte array. */
    public static final byte[] EMPTY_BYTE_ARRAY = IoUtil.emptyBytes;

    private BuildVersion() {
    }

    /** Whether both are null or equal. */
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** The field number as a bundle key: written in base 36, so 5 gives "5" and 35 gives "z". */
    public static String toKey(int field) {
        // The key comes wholly from the other utility; nothing is added here.
        return com.lormetix.adn.util.Util.fieldKey(field);
    }
}
