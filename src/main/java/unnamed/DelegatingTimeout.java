/*
 * Forwards every call to whatever delegate holds at the time of the call, so replacing delegate
 * redirects later calls without reaching anyone who already holds this timeout. The setters return
 * what the delegate returns, not this wrapper, so a chained call goes on to that object.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * A timeout that passes each call to delegate, which can be swapped out.
 */
public class DelegatingTimeout extends IoTimeout {
    public IoTimeout delegate;

    public DelegatingTimeout(IoTimeout delegate) {
        this.delegate = delegate;
    }

    @Override
    public IoTimeout timeout(long timeout, TimeUnit unit) {
        return delegate.timeout(timeout, unit);
    }

    @Override
    public long timeoutNanos() {
        return delegate.timeoutNanos();
    }

    @Override
    public boolean hasDeadline() {
        return delegate.hasDeadline();
    }

    @Override
    public IoTimeout deadlineNanoTime(long deadlineNanoTime) {
        return delegate.deadlineNanoTime(deadlineNanoTime);
    }

    @Override
    public IoTimeout clearTimeout() {
        return delegate.clearTimeout();
    }

    @Override
    public IoTimeout clearDeadline() {
        return delegate.clearDeadline();
    }
}
