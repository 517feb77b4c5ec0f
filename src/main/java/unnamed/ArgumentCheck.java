/*
 * A static helper that always throws IllegalArgumentException carrying the given message.
 */
package unnamed;

/** Argument failures. */
public final class ArgumentCheck {
    private ArgumentCheck() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
