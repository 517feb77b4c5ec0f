/*
 * Keeps the thrown Exception itself, not just its message, beside the in-app id from
 * InAppQueueResult.
 */
package unnamed;

/**
 * A delayed in-app that could not be read back when its delay ended, with the error.
 */
public final class InAppError extends InAppQueueResult {
    public final Exception exception;

    public InAppError(String inAppId, Exception exception) {
        super(inAppId);
        this.exception = exception;
    }
}
