/*
 * Unchecked, so callers need not declare it; it carries a message and no cause.
 */
package unnamed;

/**
 * An operation of the player did not finish in time.
 */
public final class TimeoutError extends RuntimeException {
    public TimeoutError(String message) {
        super(message);
    }
}
