/*
 * A static helper that is never instantiated, whose fail method always throws and so never returns
 * normally.
 */
package unnamed;

/**
 * Throws the errors of failed argument checks.
 */
public final class FailureHelpers {
    private FailureHelpers() {
    }

    /** Throws IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
