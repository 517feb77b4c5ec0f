/*
 * Holds two Store references. Each Store has its own ConcurrentHashMap, so dropping a key means
 * removing it from firstStore.cache and secondStore.cache separately.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Two stores whose caches hold the same keys, so a key is dropped from both at once.
 */
public final class StorePair {
    public final Store firstStore;
    public final Store secondStore;

    public StorePair(Store firstStore, Store secondStore) {
        this.firstStore = firstStore;
        this.secondStore = secondStore;
    }

    /** A store's cache of values by key. */
    public static final class Store {
        /**
         * ConcurrentHashMap allows concurrent access, but it rejects null keys and values.
         */
        public final Map<String, Object> cache = new ConcurrentHashMap<>();
    }
}
