/*
 * Carries a stop reason inside a CancellationException so that cancellation handlers can read it.
 */
package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Work was cancelled; stopReason says why.
 */
public final class WorkCancellation extends CancellationException {
    public final int stopReason;

    public WorkCancellation(int stopReason) {
        // For example, reason 3 gives the message "Work was stopped, reason 3".
        super("Work was stopped, reason " + stopReason);
        this.stopReason = stopReason;
    }
}
