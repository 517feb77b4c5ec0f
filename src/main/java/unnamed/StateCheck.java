/*
 * fail always throws an IllegalStateException with no message, so it never returns normally.
 */
package unnamed;

/** State failures. */
public final class StateCheck {
    private StateCheck() {
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
