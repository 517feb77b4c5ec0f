/*
 * Adapts a map entry iterator into a read-only iterator over keys or over values, pulling one
 * entry on each next call.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks a map's entry iterator and returns each entry's key (kind 0) or value (any other kind);
 * remove is refused.
 */
public final class EntryIteratorAdapter implements Iterator {
    public final Iterator entries;
    public final int kind;

    public EntryIteratorAdapter(Iterator entries, int kind) {
        this.entries = entries;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) entries.next();
        // Kind 0 yields keys, and every other number, such as 1, yields values.
        return kind == 0 ? entry.getKey() : entry.getValue();
    }

    @Override
    public void remove() {
        // Removal is always refused, even right after a call to next.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
