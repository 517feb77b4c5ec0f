/*
 * A single shared instance with no state; the private constructor makes DEFAULT the only one.
 */
package unnamed;

/**
 * The theme's default elevations, the value its composition local gives where none is provided.
 */
public final class ElevationDefaults {
    public static final ElevationDefaults DEFAULT = new ElevationDefaults();

    private ElevationDefaults() {
    }
}
