/*
 * Routes AbstractMap's size, keySet, values and entrySet through overridable hooks and marks the
 * standard methods final, so subclasses customize only the hooks. Only the entry set has no
 * default; the other hooks fall back to AbstractMap, which derives them from entrySet.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class EntryMapBase<K, V> extends AbstractMap<K, V> implements CustomMap2<K, V> {
    public EntryMapBase() {}

    public EntryMapBase(int i) {}

    public int baseSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return baseSize();
    }

    public Set<K> getKeys() {
        return super.keySet();
    }

    @Override
    public final Set<K> keySet() {
        return getKeys();
    }

    public Collection<V> baseValues() {
        return super.values();
    }

    @Override
    public final Collection<V> values() {
        return baseValues();
    }

    /**
     * AbstractMap builds its default size, key and value views from this set.
     */
    public abstract Set<Map.Entry<K, V>> getEntries();

    @Override
    public final Set<Map.Entry<K, V>> entrySet() {
        return getEntries();
    }
}
