/*
 * Stores each key's values in an ArrayList created on the first put for that key, counting every
 * value in totalSize. asMap wraps the same map in a view that refers back to this multimap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.SortedMap;

/**
 * A multimap kept as a map from each key to the collection of its values; the total counts every
 * value. Its map view is sorted when its map is.
 */
public class BackedMultimap {
    public final Map map;
    public int totalSize;

    public BackedMultimap(Map map) {
        this.map = map;
    }

    /**
     * Duplicates are kept, so putting the same pair twice adds two entries and raises totalSize by
     * 2; the method always returns true.
     */
    public boolean put(Object key, Object value) {
        Collection values = (Collection) map.get(key);
        if (values == null) {
            values = new ArrayList();
            map.put(key, values);
        }
        values.add(value);
        totalSize++;
        return true;
    }

    public Map asMap() {
        return map instanceof SortedMap ? new SortedMapWrapper(this, (SortedMap) map) : new MapView(this, map);
    }
}
