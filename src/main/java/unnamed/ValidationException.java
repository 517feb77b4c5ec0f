/*
 * Unchecked exception with an optional message, so callers need no throws clause.
 */
package unnamed;

public final class ValidationException extends RuntimeException {
    public ValidationException() {
        super();
    }

    public ValidationException(String message) {
        super(message);
    }
}
