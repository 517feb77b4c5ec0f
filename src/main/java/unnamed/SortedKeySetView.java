/*
 * A SortedSet over a SortedMap's keys that keeps a BackedMultimap's totalSize in step when keys
 * are removed through its iterator. size, comparator, first and last go straight to the map. The
 * head, sub and tail views wrap the matching submap with the same multimap, so removals through
 * them also reach the backing map and adjust the count. Other set operations come from AbstractSet
 * through the iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * The sorted keys of a multimap's sorted map; removing a key removes its values from the multimap.
 */
public final class SortedKeySetView extends AbstractSet implements SortedSet {
    public final BackedMultimap multimap;
    public final SortedMap map;

    public SortedKeySetView(BackedMultimap multimap, SortedMap map) {
        this.multimap = multimap;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        // Iterates entries rather than keys, so remove can still reach the removed key's value
        // collection.
        Iterator<Map.Entry> entries = map.entrySet().iterator();
        return new Iterator() {
            Map.Entry current;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                // current is remembered so remove knows how many values to subtract.
                current = entries.next();
                return current.getKey();
            }

            @Override
            public void remove() {
                // If remove comes before next, entries.remove throws before totalSize is touched.
                // Example: removing a key with three values lowers totalSize by 3.
                entries.remove();
                multimap.totalSize -= ((Collection) current.getValue()).size();
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public Comparator comparator() {
        return map.comparator();
    }

    @Override
    public Object first() {
        // firstKey throws NoSuchElementException on an empty map, as SortedSet.first requires.
        return map.firstKey();
    }

    @Override
    public Object last() {
        return map.lastKey();
    }

    @Override
    public SortedSet headSet(Object toElement) {
        // toElement is exclusive, as in SortedMap.headMap; the view is backed by the map, so later
        // changes show through.
        return new SortedKeySetView(multimap, map.headMap(toElement));
    }

    @Override
    public SortedSet subSet(Object fromElement, Object toElement) {
        return new SortedKeySetView(multimap, map.subMap(fromElement, toElement));
    }

    @Override
    public SortedSet tailSet(Object fromElement) {
        return new SortedKeySetView(multimap, map.tailMap(fromElement));
    }
}
