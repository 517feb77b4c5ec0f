/*
 * Holds one shared thread pool as a static constant, created when the class first loads and
 * growing as tasks arrive.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor that AwaitingTaskCallback's completion names; nothing submits work to it.
 */
public final class BackgroundExecutors {
    /** A thread for each task when none is idle; idle threads end after a minute. */
    public static final ExecutorService DEFAULT = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }
}
