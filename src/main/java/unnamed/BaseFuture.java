/*
 * A future with one guarded field: null means pending, a CancelState means cancelled, and anything
 * else is the result. cancel sets the state and wakes waiters under the object's lock, and both
 * get methods wait on that same lock.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future whose outcome is kept in value (null while it is pending; a CancelState once it is
 * cancelled); get waits for it. cancelDelegate runs after a cancel, for a subclass that must cancel
 * work of its own.
 */
public abstract class BaseFuture extends FastPathFuture implements Future {
    public void cancelDelegate() {
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        synchronized (this) {
            // Only a pending future can be cancelled. A finished or already cancelled one returns
            // false and runs no delegate.
            if (value != null) {
                return false;
            }
            value = new CancelState(mayInterruptIfRunning);
            notifyAll();
        }
        // This runs after the lock is released, so a subclass's cancel work does not keep the
        // woken waiters from reacquiring it.
        cancelDelegate();
        return true;
    }

    @Override
    public boolean isCancelled() {
        return value instanceof CancelState;
    }

    @Override
    public boolean isDone() {
        return value != null;
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (value == null) {
            wait();
        }
        return outcome();
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (value == null) {
            // The time left is recomputed on each pass, since a wait can return early. For
            // example, with a 100 ms timeout, a wakeup after 40 ms waits 60 ms more.
            long left = deadline - System.nanoTime();
            if (left <= 0L) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private Object outcome() {
        if (value instanceof CancelState) {
            throw new CancellationException("Task was cancelled.");
        }
        return value;
    }
}
