package unnamed;

/**
 * Argument checks.
 */
public final class VelocityPacking {
    private VelocityPacking() {
    }

    /** Throws IllegalArgumentException when the condition is false. */
    public static void checkArgument(boolean condition) {
        Preconditions.checkArgument(condition);
    }
}
