/*
 * Wrapper that forwards addObserver to the Lifecycle it holds and exposes nothing but that
 * lifecycle.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

/**
 * A lifecycle (the app's or a screen's) that others can observe: an observer added here gets its
 * events from then on.
 */
public final class ObservableLifecycle {
    public final Lifecycle lifecycle;

    public ObservableLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void addObserver(LifecycleObserver observer) {
        // An androidx Lifecycle first brings a newly added observer up to its current state, then
        // sends later events.
        lifecycle.addObserver(observer);
    }
}
