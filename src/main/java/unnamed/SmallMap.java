/*
 * Only passes the capacity to SimpleArrayMap, which keeps keys and values in arrays searched by
 * hash and suits few entries.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * A small array-backed map (AndroidX's simple array map) for a handful of cached entries.
 */
public final class SmallMap extends SimpleArrayMap<Object, Object> {
    public SmallMap(int capacity) {
        super(capacity);
    }
}
