package unnamed;

/**
 * Checks of the bundled media library that throw when a condition does not hold.
 */
public final class Assertions {
    private Assertions() {
    }

    /**
     * Throws IllegalStateException when the expression is false.
     */
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
