/*
 * Cancellation exception for a coroutine scope leaving composition; it carries one of two fixed
 * messages and no stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompositionLeftException extends CancellationException {
    public CompositionLeftException(int i) {
        // An argument of 1 selects the first message; every other value selects the
        // rememberCoroutineScope one.
        super(i == 1 ? "The coroutine scope left the composition" : "rememberCoroutineScope left the composition");
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(Preconditions.EMPTY_STACK_TRACE);
        return this;
    }
}
