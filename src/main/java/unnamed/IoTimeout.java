/*
 * A mutable settings object whose setters return this for chaining; the timeout and the deadline
 * are independent, each set and cleared on its own.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * How long an I/O operation may wait (timeoutNanos, 0 for no limit) and the latest time it may
 * finish (a deadline, when hasDeadline). NONE never times out.
 */
public class IoTimeout {
    /**
     * Its setters return this without storing anything, so NONE keeps a zero timeout and no
     * deadline.
     */
    public static final IoTimeout NONE = new IoTimeout() {
        @Override
        public IoTimeout timeout(long timeout, TimeUnit unit) {
            return this;
        }

        @Override
        public IoTimeout deadlineNanoTime(long deadlineNanoTime) {
            return this;
        }
    };

    private boolean hasDeadline;
    private long deadlineNanoTime;
    private long timeoutNanos;

    public IoTimeout timeout(long timeout, TimeUnit unit) {
        // Zero is allowed and means no limit, while negatives throw; for example, timeout(2,
        // SECONDS) stores 2000000000.
        if (timeout < 0) {
            throw new IllegalArgumentException("timeout < 0: " + timeout);
        }
        timeoutNanos = unit.toNanos(timeout);
        return this;
    }

    public long timeoutNanos() {
        return timeoutNanos;
    }

    public boolean hasDeadline() {
        return hasDeadline;
    }

    public IoTimeout deadlineNanoTime(long deadlineNanoTime) {
        hasDeadline = true;
        this.deadlineNanoTime = deadlineNanoTime;
        return this;
    }

    public IoTimeout clearTimeout() {
        timeoutNanos = 0;
        return this;
    }

    public IoTimeout clearDeadline() {
        // Only the flag is cleared; deadlineNanoTime keeps its old value, and hasDeadline
        // reporting false covers it.
        hasDeadline = false;
        return this;
    }
}
