package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The lifecycle of a scope's owner: runs each action once the state has reached the state that the
 * action waits for.
 */
public final class ScopeLifecycle {
    public ScopeState state = ScopeState.INACTIVE;
    private final List<Object[]> waiting = new ArrayList<>();

    /** Runs the action now when the state is at least the given one, else once it gets there. */
    public void runWhenAtLeast(ScopeState least, Runnable action) {
        if (state.compareTo(least) >= 0) {
            action.run();
        } else {
            waiting.add(new Object[] {least, action});
        }
    }

    /** Moves to the state and runs the actions that waited for it. */
    public void moveTo(ScopeState next) {
        state = next;
        Iterator<Object[]> it = waiting.iterator();
        while (it.hasNext()) {
            Object[] entry = it.next();
            if (state.compareTo((ScopeState) entry[0]) >= 0) {
                it.remove();
                ((Runnable) entry[1]).run();
            }
        }
    }
}
