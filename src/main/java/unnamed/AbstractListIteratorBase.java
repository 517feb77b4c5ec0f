/*
 * Subclasses supply every other ListIterator method (traversal, index queries, set and add); only
 * remove is given here.
 */
package unnamed;

import java.util.ListIterator;

/**
 * A read-only list iterator: remove always throws (the standard library's read-only iterator
 * base).
 */
public abstract class AbstractListIteratorBase implements ListIterator {
    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
