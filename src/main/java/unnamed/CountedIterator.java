package unnamed;

import java.util.Iterator;

/**
 * An iterator handed on from another: it gives what the wrapped iterator gives, and removes
 * nothing.
 */
public final class CountedIterator implements Iterator, ReadOnlyMarker {
    public final Iterator iterator;

    public CountedIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
