/*
 * Formats HEVC codec strings from parsed header fields.
 */
package unnamed;

import java.util.Locale;

/**
 * Builds the RFC 6381 codecs strings of parsed streams.
 */
public final class CodecStrings {
    private static final String[] PROFILE_SPACES = {"", "A", "B", "C"};

    private CodecStrings() {
    }

    /**
     * "hvc1." then profile space and idc, the compatibility flags in hex, the tier (L or H) with the
     * level, and the constraint bytes without their trailing zero bytes, e.g. "hvc1.1.6.L93.B0".
     */
    public static String buildHevcCodecString(int profileSpace, boolean tierFlag, int profileIdc, int compatibilityFlags, int[] constraintBytes, int levelIdc) {
        // profileSpace indexes PROFILE_SPACES, so only 0 to 3 work, and 0 adds nothing before
        // profileIdc. The flags print as uppercase hex.
        StringBuilder builder = new StringBuilder(String.format(Locale.US, "hvc1.%s%d.%X.%c%d",
                PROFILE_SPACES[profileSpace], profileIdc, compatibilityFlags, tierFlag ? 'H' : 'L', levelIdc));
        int end = constraintBytes.length;
        // Trailing zero bytes are dropped: [0xB0, 0, 0, 0, 0, 0] appends only ".B0", and all zeros
        // append nothing.
        while (end > 0 && constraintBytes[end - 1] == 0) {
            end--;
        }
        for (int i = 0; i < end; i++) {
            builder.append(String.format(Locale.US, ".%02X", constraintBytes[i]));
        }
        return builder.toString();
    }
}
