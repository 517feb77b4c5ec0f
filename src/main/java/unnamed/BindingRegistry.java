/*
 * Keeps the active bindings in a copy-on-write list, so they can be iterated while others are
 * added or removed. remove does not itself run onChanged.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bindings that are active now, and the hook that runs when that set changes.
 */
public final class BindingRegistry {
    public final CopyOnWriteArrayList bindings = new CopyOnWriteArrayList();
    public final Runnable onChanged;

    public BindingRegistry(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public final void remove(HostBinding binding) {
        bindings.remove(binding);
    }
}
