/*
 * Read-only list over the set's flat key-value array, which builds a fresh entry on each get.
 */
package unnamed;

import java.util.AbstractMap;

/**
 * The list view of an ImmutableEntrySet: entry i is the key and value stored at 2i and 2i+1 of the
 * set's entries.
 */
public final class EntrySetList extends BufferFactory {
    public final ImmutableEntrySet set;

    public EntrySetList(ImmutableEntrySet set) {
        this.set = set;
    }

    @Override
    public Object get(int index) {
        // Valid indexes run from 0 to size - 1.
        ReadOnlyListCompanion.checkElementIndex(index, set.size);
        // For example, index 1 pairs entries[2] with entries[3] in an immutable entry.
        return new AbstractMap.SimpleImmutableEntry(set.entries[2 * index], set.entries[2 * index + 1]);
    }

    @Override
    public int size() {
        return set.size;
    }
}
