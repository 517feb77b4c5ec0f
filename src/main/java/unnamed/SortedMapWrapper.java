/*
 * A sorted view over a backing SortedMap that belongs to a BackedMultimap owner. Ordering queries
 * such as comparator, firstKey and lastKey go straight to the backing map. headMap, subMap and
 * tailMap wrap the backing map's own range views in new wrappers tied to the same owner, so a
 * range view keeps both the owner and the sorted interface. The key set is created on first use
 * and then reused.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SortedMapWrapper extends MapView implements SortedMap {
    /**
     * Stays null until keySet is first called; each wrapper, including each range view, keeps its
     * own cache.
     */
    public SortedSet keySetCache;
    public final BackedMultimap owner;

    public SortedMapWrapper(final BackedMultimap owner, final SortedMap backingMap) {
        super(owner, backingMap);
        this.owner = owner;
    }

    public SortedSet createKeySet() {
        return new SortedKeySetView(this.owner, this.getBackingMap());
    }

    public SortedSet keySetCached() {
        SortedSet keySet = this.keySetCache;
        if (keySet == null) {
            keySet = this.createKeySet();
            this.keySetCache = keySet;
        }

        return keySet;
    }

    @Override
    public final Comparator comparator() {
        return this.getBackingMap().comparator();
    }

    public SortedMap getBackingMap() {
        return (SortedMap) this.backing;
    }

    @Override
    public final Object firstKey() {
        // On an empty backing map this throws NoSuchElementException, as the SortedMap contract
        // requires.
        return this.getBackingMap().firstKey();
    }

    @Override
    public SortedMap headMap(final Object toKey) {
        final SortedMap map = this.getBackingMap().headMap(toKey);
        // The new wrapper starts with an empty key-set cache, so it does not reuse this wrapper's
        // key set.
        return (SortedMap) (new SortedMapWrapper(this.owner, map));
    }

    @Override
    public Set keySet() {
        return keySetCached();
    }

    @Override
    public final Object lastKey() {
        return this.getBackingMap().lastKey();
    }

    @Override
    public SortedMap subMap(final Object fromKey, final Object toKey) {
        final SortedMap map = this.getBackingMap().subMap(fromKey, toKey);
        return (SortedMap) (new SortedMapWrapper(this.owner, map));
    }

    @Override
    public SortedMap tailMap(final Object fromKey) {
        final SortedMap map = this.getBackingMap().tailMap(fromKey);
        return (SortedMap) (new SortedMapWrapper(this.owner, map));
    }
}
