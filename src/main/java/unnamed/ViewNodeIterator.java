package unnamed;

import java.util.AbstractMap;

/**
 * A trie level that gives each pair as an entry (kind 0) or as its key (any other kind).
 */
public final class ViewNodeIterator extends NodeIterator {
    public final int kind;

    public ViewNodeIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object next() {
        Object key = buffer[index];
        Object value = buffer[index + 1];
        index += 2;
        return kind == 0 ? new AbstractMap.SimpleImmutableEntry(key, value) : key;
    }
}
