/*
 * Wraps the exception so a failure can be told apart from a success with instanceof, as
 * Results.exceptionOrNull does.
 */
package unnamed;

/**
 * The value that a call returning a result gives when it failed: the exception, where a success
 * gives its value as it is.
 */
public final class ResultFailure {
    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
