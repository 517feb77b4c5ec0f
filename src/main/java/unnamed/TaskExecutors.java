/*
 * Gives each config.b key its own pair of single-thread executors, built on the first forConfig
 * call and kept in a static map for the life of the process. ioTask and background wrap the
 * matching executor in a new ConfigTask on every call. Tasks sent to one executor therefore run
 * one after another, in the order they were submitted.
 */
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.HashMap;
import java.util.Map;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The messaging SDK's executors of one account: one ordered thread for file and database work
 * (I/O tasks) and one for other background work. Tasks are made fresh for each job.
 */
public final class TaskExecutors {
    /**
     * A plain HashMap that is read and written only inside the synchronized forConfig, so two
     * concurrent first calls cannot build two pairs for one key.
     */
    private static final Map<String, TaskExecutors> byAccount = new HashMap<>();

    public final ExecutorService io;
    public final ExecutorService backgroundExecutor;

    private TaskExecutors(String accountId) {
        io = Executors.newSingleThreadExecutor(new NamedThreadFactory(1, "IOExecutor " + accountId, true));
        backgroundExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1, "PostAsyncSafely " + accountId, true));
    }

    /** The executors of the config's account, made on first use. */
    public static synchronized TaskExecutors forConfig(CleverTapInstanceConfig config) {
        TaskExecutors executors = byAccount.get(config.b);
        if (executors == null) {
            executors = new TaskExecutors(config.b);
            byAccount.put(config.b, executors);
        }
        return executors;
    }

    public ConfigTask ioTask() {
        return new ConfigTask(io);
    }

    public ConfigTask background() {
        return new ConfigTask(backgroundExecutor);
    }

}
