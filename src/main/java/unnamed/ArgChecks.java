/*
 * One static null check that returns its argument, so a value can be guarded inline where it is
 * assigned.
 */
package unnamed;

/**
 * Argument checks that throw with the caller's message.
 */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
