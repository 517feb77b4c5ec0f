/*
 * Walks the list from index 0 and calls size and get on each step, so it sees the list's current
 * size rather than a snapshot.
 */
package unnamed;

import java.util.Iterator;

/**
 * A forward iterator over a read-only list by index (the standard library's read-only list
 * iterator): remove always throws. The second argument is the compiled constructor's marker and
 * is not kept.
 */
public class IndexedIterator implements Iterator {
    private final ReadOnlyAbstractList list;
    public int index;

    public IndexedIterator(ReadOnlyAbstractList list, int unused) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            // Past the end it calls ThrowHelpers.throwNoSuchElement rather than reading out of
            // range.
            ThrowHelpers.throwNoSuchElement();
        }
        // get reads the current index before the increment, so the first next returns element 0.
        return list.get(index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
