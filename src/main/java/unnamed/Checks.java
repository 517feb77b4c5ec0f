/*
 * Static helpers that never return normally: each one always throws, so code after a call is
 * unreachable.
 */
package unnamed;

/**
 * Failing checks: each static call throws the exception that its name says.
 */
public final class Checks {
    /**
     * size is not read.
     */
    public Checks(int size) {
    }

    public static void illegalAccess(IllegalAccessException e) {
        throw new IllegalStateException(e);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void nullValue(String message) {
        throw new NullPointerException(message);
    }
}
