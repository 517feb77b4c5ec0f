/*
 * Keeps one single-threaded task line per feature tag and returns the same line for every call
 * with that tag.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The in-app side's task lines, one for each feature tag (such as "TAG_FEATURE_IN_APPS"), each
 * with a single thread of its own, made on first use.
 */
public final class FeatureExecutors {
    private final Map<String, FocusListener> tasks = new HashMap<>();

    /**
     * synchronized, so two threads asking for a new tag at the same time create just one executor
     * and one thread.
     */
    public synchronized FocusListener taskFor(String feature) {
        FocusListener task = tasks.get(feature);
        if (task == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, feature);
                // Daemon threads named after the feature, so an idle line does not keep the
                // process alive, and it shows up by name in thread dumps.
                thread.setDaemon(true);
                return thread;
            });
            task = new FocusListener(feature, executor);
            tasks.put(feature, task);
        }
        return task;
    }
}
