/*
 * DEFAULT is the sole instance, built at class load; the private constructor allows no others.
 */
package unnamed;

/**
 * The theme's default spacings, the value its composition local gives where none is provided.
 */
public final class SpacingDefaults {
    public static final SpacingDefaults DEFAULT = new SpacingDefaults();

    private SpacingDefaults() {
    }
}
