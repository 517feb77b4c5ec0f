/*
 * execute only posts, so it returns at once, and tasks run later in posting order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each task on the main thread, posted to its looper.
 */
public final class DefaultExecutor implements Executor {
    public static final DefaultExecutor INSTANCE = new DefaultExecutor();

    /**
     * Bound to the main looper, so posting works from any thread, even one with no looper of its
     * own.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private DefaultExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
