package unnamed;

/**
 * Failing checks: each static call throws the exception that its name says. An instance holds the
 * size it was made with.
 */
public final class Checks {
    public final int size;

    public Checks(int size) {
        this.size = size;
    }

    public static void illegalAccess(IllegalAccessException e) {
        throw new IllegalStateException(e);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
