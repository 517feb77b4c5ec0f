/*
 * Reads go straight to the backing map, which must be the multimap's own key-to-collection map.
 * Removing a key also lowers the multimap's totalSize. put is not overridden, so AbstractMap makes
 * it throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * A multimap's map view: each key with the collection of its values, read from and removed from
 * the multimap's own map.
 */
public class MapView extends AbstractMap {
    public final BackedMultimap multimap;
    public final Map backing;

    public MapView(BackedMultimap multimap, Map backing) {
        this.multimap = multimap;
        this.backing = backing;
    }

    @Override
    public Set entrySet() {
        return backing.entrySet();
    }

    @Override
    public Object get(Object key) {
        return backing.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return backing.containsKey(key);
    }

    @Override
    public int size() {
        return backing.size();
    }

    /** Takes the key and all its values out of the multimap. */
    @Override
    public Object remove(Object key) {
        // A key holding 3 values drops totalSize from 10 to 7. An absent key returns null and
        // leaves the count unchanged.
        Collection values = (Collection) backing.remove(key);
        if (values != null) {
            multimap.totalSize -= values.size();
        }
        return values;
    }
}
