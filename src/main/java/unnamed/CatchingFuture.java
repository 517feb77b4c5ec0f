/*
 * Mirrors an input future but swaps one failure type for a value that the subclass computes. The
 * constructor makes this future the input's listener, so run fires once the input is done and
 * settles this future from it.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.ExecutionException;

/**
 * A future that completes as its input does, except that a failure of the given type is handed to
 * the fallback, whose value it takes instead. Other failures and a cancellation pass through.
 */
public abstract class CatchingFuture extends AbstractFuture implements Runnable {
    public final ListenableFuture input;
    public final Class exceptionType;
    public final Object fallback;

    public CatchingFuture(ListenableFuture input, Class exceptionType, Object fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
        input.addListener(this, MoreExecutors.directExecutor());
    }

    public abstract Object applyFunction(Object function, Throwable cause) throws Exception;

    public abstract void setResultValue(Object result);

    @Override
    public final void run() {
        Object value;
        try {
            // getDone throws ExecutionException for a failure, and CancellationException, a
            // RuntimeException, for a cancellation.
            value = Futures.getDone(input);
        } catch (ExecutionException e) {
            // The cause is unwrapped so that exceptionType is matched against the real failure.
            handle(e.getCause());
            return;
        } catch (RuntimeException e) {
            handle(e);
            return;
        }
        set(value);
    }

    private void handle(Throwable failure) {
        if (!exceptionType.isInstance(failure)) {
            // With no match, this future takes on the input's own failure or cancellation.
            setFuture(input);
            return;
        }
        try {
            setResultValue(applyFunction(fallback, failure));
        } catch (Throwable t) {
            setException(t);
        }
    }
}
