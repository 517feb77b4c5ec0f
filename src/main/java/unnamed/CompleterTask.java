/*
 * A Runnable that bridges a synchronous action to a Completer, for submission to an executor; a
 * shared AtomicBoolean lets the canceller skip the action.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

/**
 * Runs the action and completes the completer with its result or its error; does nothing once the
 * shared flag says the future was cancelled. kind tells the callers apart.
 */
public final class CompleterTask implements Runnable {
    private final AtomicBoolean cancelled;
    private final Completer completer;
    private final Function0 action;
    public final int kind;

    public CompleterTask(AtomicBoolean cancelled, Completer completer, Function0 action, int kind) {
        this.cancelled = cancelled;
        this.completer = completer;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The flag is read only once, before the action; a cancellation after this point lets the
        // action run to its end.
        if (cancelled.get()) {
            return;
        }
        try {
            // Any Throwable, even an Error, becomes the future's exception instead of escaping to
            // the executor thread.
            completer.set(action.invoke());
        } catch (Throwable error) {
            completer.setException(error);
        }
    }
}
