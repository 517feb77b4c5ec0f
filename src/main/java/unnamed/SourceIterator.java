/*
 * An index-based iterator that asks the source for its size on every hasNext, so items added
 * during iteration are still reached. remove is not overridden, so Iterator's default throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks an IteratorSource by index, reading its size at each step.
 */
public final class SourceIterator implements Iterator, ReadOnlyMarker {
    public final IteratorSource source;
    public int index;

    public SourceIterator(IteratorSource source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return index < source.size();
    }

    @Override
    public Object next() {
        // Checking hasNext first means running past the end throws NoSuchElementException instead
        // of reaching source.get.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment reads the current index, then advances: with index 0 it returns get(0)
        // and leaves index 1.
        return source.get(index++);
    }
}
