/*
 * A BaseFuture whose timing comes from the ScheduledFuture returned when a CanvasHolder wrapping
 * this future is handed to the DelegateScheduler. getDelay and compareTo forward to that delegate.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ListenableScheduledFuture extends BaseFuture implements ScheduledFuture {
    public final ScheduledFuture delegate;

    public ListenableScheduledFuture(DelegateScheduler future) {
        ScheduledFuture scheduled = future.schedule(new CanvasHolder(this));
        delegate = scheduled;
    }

    @Override
    public final long getDelay(TimeUnit unit) {
        ScheduledFuture future = delegate;
        return future.getDelay(unit);
    }

    @Override
    public final int compareTo(Object other) {
        Delayed delayed = (Delayed) other;
        ScheduledFuture future = delegate;
        return future.compareTo(delayed);
    }

    @Override
    public final void cancelDelegate() {
        ScheduledFuture future = delegate;
        Object result = this.value;
        // The delegate is interrupted only when this future's stored value is a CancelState
        // recording an interrupted cancel.
        boolean shouldInterrupt = result instanceof CancelState && ((CancelState) result).wasInterrupted;
        future.cancel(shouldInterrupt);
    }
}
