/*
 * Catching future whose fallback is a FallbackFunction: applyFunction passes the failure cause to
 * it, and setResultValue completes this future with the returned value.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class TransformingFuture extends CatchingFuture {
    public TransformingFuture(ListenableFuture future, Class clazz, Object fallback) {
        super(future, clazz, fallback);
    }

    @Override
    public final Object applyFunction(Object function, Throwable cause) {
        return ((FallbackFunction) function).apply(cause);
    }

    @Override
    public final void setResultValue(Object result) {
        this.set(result);
    }
}
