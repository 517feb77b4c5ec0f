/*
 * A stateless singleton: the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

/**
 * The default target of a value binding.
 */
public final class TargetDefaults {
    public static final TargetDefaults INSTANCE = new TargetDefaults();

    private TargetDefaults() {
    }
}
