/*
 * Runs callables on the given executor and sends each successful result to the registered
 * listeners. addOnSuccessListener returns this, so registrations chain.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * One job of the messaging SDK on its executor: the callable runs there, and its result goes to
 * each success listener. A failing job is logged under its name; success listeners do not hear of
 * it.
 */
public final class ConfigTask {
    private final Executor executor;
    /**
     * Copy-on-write, so adding a listener while results are being delivered does not disturb an
     * iteration already running on the executor thread.
     */
    private final List<ResultListener> successListeners = new CopyOnWriteArrayList<>();

    public ConfigTask(Executor executor) {
        this.executor = executor;
    }

    public ConfigTask addOnSuccessListener(ResultListener listener) {
        successListeners.add(listener);
        return this;
    }

    public void execute(String name, Callable callable) {
        executor.execute(() -> {
            Object result;
            try {
                result = callable.call();
            } catch (Exception e) {
                // Only Exception is caught, so an Error from the callable goes to the executor;
                // the return skips every listener.
                Logger2.w(name, "Task failed", e);
                return;
            }
            // Listeners are read when the job runs, so one added after execute but before the job
            // starts still hears this result.
            for (ResultListener listener : successListeners) {
                listener.onSuccess(result);
            }
        });
    }
}
