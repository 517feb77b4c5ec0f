/*
 * The returned future can be used to cancel or wait for the scheduled work.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

/** Schedules work that completes through the given completer, and returns the scheduled future. */
public interface DelegateScheduler {
    ScheduledFuture schedule(CanvasHolder completer);
}
