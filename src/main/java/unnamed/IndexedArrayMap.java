/*
 * Adds nothing to SimpleArrayMap; the constructor passes the initial capacity straight to it.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * A map kept in sorted hash arrays, reachable by index as well as by key.
 */
public class IndexedArrayMap extends SimpleArrayMap {
    public IndexedArrayMap(int capacity) {
        super(capacity);
    }
}
