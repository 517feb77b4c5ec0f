/*
 * Wraps one androidx LifecycleRegistry created for the given owner and hands it every call, so
 * state, observers and event order follow the registry's rules. handleEvent converts this
 * program's LifecycleEvent to Lifecycle.Event by name. That only works while both enums keep the
 * same constant names; otherwise valueOf throws IllegalArgumentException.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * The lifecycle that its owner moves by handing it events; the states and the observers are those
 * of an androidx lifecycle registry for the same owner.
 */
public final class LifecycleTracker extends FlowHolder {
    private final LifecycleRegistry registry;

    public LifecycleTracker(LifecycleOwner owner) {
        this.registry = new LifecycleRegistry(owner);
    }

    /** Moves to the state that follows the event, telling the observers. */
    public final void handleEvent(LifecycleEvent event) {
        registry.handleLifecycleEvent(Lifecycle.Event.valueOf(event.name()));
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        registry.addObserver(observer);
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        registry.removeObserver(observer);
    }

    @Override
    public Lifecycle.State getCurrentState() {
        return registry.getCurrentState();
    }
}
