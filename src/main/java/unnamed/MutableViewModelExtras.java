/*
 * Extras backed by a fresh LinkedHashMap, either empty or copied from other extras, so puts never
 * reach the source map.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Extras that start empty and are filled by putting into map.
 */
public final class MutableViewModelExtras extends ViewModelExtras {
    /** initialCapacity: the room the map starts with. */
    public MutableViewModelExtras(int initialCapacity) {
        super(new LinkedHashMap<>(initialCapacity));
    }

    /** Starts with a copy of the given extras. */
    public MutableViewModelExtras(ViewModelExtras initial) {
        // The copy is shallow: keys and values are shared with initial, and only the map itself is
        // new.
        super(new LinkedHashMap<>(initial.map));
    }
}
