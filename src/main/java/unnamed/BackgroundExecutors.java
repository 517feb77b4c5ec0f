package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Executors shared by background work.
 */
public final class BackgroundExecutors {
    /** A thread for each task when none is idle; idle threads end after a minute. */
    public static final ExecutorService DEFAULT = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }
}
