/*
 * Load and flush both hold the store's own monitor, so a loading step and the start of a flush
 * never overlap. The diffs and abVariables fields stay null until a caller sets them.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * The cache of the messaging SDK's variables: the diffs (a map) and the A/B variables (a list)
 * that it persists through its repository. Loading runs the given step; a flush persists both
 * parts on the store's save task.
 */
public final class VariablesStore {
    public final Object repository;
    public Object diffs;
    public Object abVariables;

    public VariablesStore(VariablesRepository repository) {
        this.repository = repository;
    }

    public static void log(String message) {
        EventLogger.debug("variables", message);
    }

    /** Loads the variables: runs the step that the caller hands in. */
    public synchronized void load(Function0 step) {
        // The step runs on the caller's thread while the lock is held, and anything it throws
        // leaves load.
        step.invoke();
    }

    /** Persists the diffs and A/B variables. */
    public synchronized void flush() {
        new BackgroundTask(this, 12).call();
    }
}
