/*
 * Set view over the given map: membership means containsKey, size comes from the map's a(), and
 * iteration wraps the map's entry iterator in EntryIteratorAdapter with 0.
 */
package unnamed;

import java.util.Iterator;

public final class MapKeySet extends AbstractSetBase {
    public final kotlin.collections.b map;

    public MapKeySet(final kotlin.collections.b map) {
        super(0);
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.a();
    }

    @Override
    public final boolean contains(final Object o) {
        return this.map.containsKey(o);
    }

    @Override
    public final Iterator iterator() {
        final Iterator iterator = ((MapSetView) this.map.getEntries()).iterator();
        return new EntryIteratorAdapter(iterator, 0);
    }
}
