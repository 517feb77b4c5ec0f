/*
 * Decides from a renderer's support flags whether a format may be played.
 */
package unnamed;

/**
 * Reads a renderer's support flags for a format: the low three bits say how well it is handled
 * (4 handled, 3 handled beyond the device's stated capabilities, less not handled).
 */
public final class FormatSupport {
    private FormatSupport() {
    }

    /** Whether the format is handled; one beyond the capabilities counts only when allowed. */
    public static boolean isSupported(int formatSupport, boolean allowExceedsCapabilities) {
        // Only the low three bits count: 0x1C has level 4 and passes, 0x0B has level 3 and needs
        // allowExceedsCapabilities, and 0x02 never passes.
        int level = formatSupport & 7;
        return level == 4 || (allowExceedsCapabilities && level == 3);
    }
}
