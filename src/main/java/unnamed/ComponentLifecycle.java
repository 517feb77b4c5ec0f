/*
 * Adapts an androidx Lifecycle to the project's own types. States and events are translated by
 * enum name, and each listener is wrapped in an androidx observer that a map keeps so it can be
 * removed later.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.Map;

/**
 * An owner's lifecycle under the project's lifecycle names: the state and events of an androidx
 * lifecycle as LifecycleState and LifecycleEvent, sent to LifecycleEventListeners with the source.
 */
public final class ComponentLifecycle {
    public final LifecycleSource source;
    public final Lifecycle lifecycle;
    /**
     * Maps each listener to its wrapper; without the map, removeObserver could not find the lambda
     * that androidx holds.
     */
    private final Map<LifecycleEventListener, LifecycleEventObserver> observers = new HashMap<>();

    public ComponentLifecycle(LifecycleSource source, Lifecycle lifecycle) {
        this.source = source;
        this.lifecycle = lifecycle;
    }

    public LifecycleState getCurrentState() {
        // The translation is by constant name, so LifecycleState needs a constant for every
        // androidx state, such as RESUMED; a missing name makes valueOf throw.
        return LifecycleState.valueOf(lifecycle.getCurrentState().name());
    }

    /** As with androidx, an observer added late gets the events up to the current state at once. */
    public void addObserver(LifecycleEventListener listener) {
        LifecycleEventObserver observer = (LifecycleOwner owner, Lifecycle.Event event) ->
                listener.onStateChanged(source, LifecycleEvent.valueOf(event.name()));
        observers.put(listener, observer);
        lifecycle.addObserver(observer);
    }

    public void removeObserver(LifecycleEventListener listener) {
        // Removing a listener that was never added finds no entry and does nothing.
        LifecycleEventObserver observer = observers.remove(listener);
        if (observer != null) {
            lifecycle.removeObserver(observer);
        }
    }
}
