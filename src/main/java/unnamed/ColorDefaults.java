/*
 * A single shared instance plus a packed colour constant; the private constructor keeps DEFAULT
 * the only instance.
 */
package unnamed;

/**
 * The theme's default colors, the value its composition local gives where none is provided.
 */
public final class ColorDefaults {
    public static final ColorDefaults DEFAULT = new ColorDefaults();

    /** Color.Unspecified, packed. */
    public static final long unspecified = 16L;

    private ColorDefaults() {
    }
}
