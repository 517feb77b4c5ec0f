/*
 * A stateless singleton reached through INSTANCE; the private constructor forbids other instances.
 */
package unnamed;

/**
 * The default source of a value binding.
 */
public final class SourceDefaults {
    public static final SourceDefaults INSTANCE = new SourceDefaults();

    private SourceDefaults() {
    }
}
