/*
 * The state starts INACTIVE and is checked once per call: an action whose state is not yet reached
 * is dropped, not queued.
 */
package unnamed;

/**
 * The lifecycle of a scope's owner: runs each action when the state has reached the state that the
 * action waits for.
 */
public final class ScopeLifecycle {
    public ScopeState state = ScopeState.INACTIVE;

    /** Runs the action when the state is at least the given one. */
    public void runWhenAtLeast(ScopeState least, Runnable action) {
        // Compares enum ordinals, so ACTIVE satisfies both states and INACTIVE satisfies only
        // INACTIVE.
        if (state.compareTo(least) >= 0) action.run();
    }
}
