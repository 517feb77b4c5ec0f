/*
 * Adds the error message string to the target id kept by InActionResult; both are final.
 */
package unnamed;

/**
 * An in-action in-app that could not be scheduled, with the error.
 */
public final class InActionError extends InActionResult {
    public final String error;

    public InActionError(long targetId, String error) {
        super(targetId);
        this.error = error;
    }
}
