/*
 * Turns the two OutcomeReceiver callbacks into one resumption of a coroutine continuation. The
 * inherited AtomicBoolean starts false; whichever of onResult or onError first flips it with
 * compareAndSet resumes the continuation, and every later call, from either method, does nothing.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Does not double resume.
 */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    @NotNull
    private final Continuation continuation;

    public ContinuationOutcomeReceiver(CancellableContinuationImpl continuation) {
        super(false);
        this.continuation = continuation;
    }

    @Override
    public final void onError(@NotNull Throwable error) {
        // An error resumes the continuation with a failure result wrapping the throwable, so the
        // waiting coroutine sees it thrown.
        if (compareAndSet(false, true)) {
            Continuation continuation = this.continuation;
            AgeResult.Companion resultC = AgeResult.Companion;
            continuation.resumeWith(ResultUtils.createFailure(error));
        }
    }

    @Override
    public final void onResult(Object result) {
        if (compareAndSet(false, true)) {
            Continuation continuation = this.continuation;
            AgeResult.Companion resultC = AgeResult.Companion;
            // The result value is passed straight to resumeWith as a success value.
            continuation.resumeWith(result);
        }
    }

    @Override
    @NotNull
    public final String toString() {
        // Reports whether an outcome has already been delivered.
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
