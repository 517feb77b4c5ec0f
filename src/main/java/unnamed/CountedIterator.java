/*
 * Wraps an iterator and adjusts it by a count from a CountedSequence. In skipping mode the first
 * count elements are consumed lazily, on the first hasNext or next. In limiting mode a countdown
 * caps how many elements next returns. The plain constructor sets the count to -1, which neither
 * skips nor limits, and limiting is never combined with -1.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator handed on from another: it gives what the wrapped iterator gives, and removes
 * nothing. Over a counted sequence it first skips the sequence's count of elements (the skipping
 * kind), or stops after that many (the limiting kind).
 */
public final class CountedIterator implements Iterator, ReadOnlyMarker {
    public final Iterator iterator;
    /** Elements still to skip (skipping) or to give (limiting); -1 hands every element on. */
    private int left;
    private final boolean limiting;

    public CountedIterator(Iterator iterator) {
        this.iterator = iterator;
        this.left = -1;
        this.limiting = false;
    }

    /** Skips the sequence's count of first elements. */
    public CountedIterator(CountedSequence sequence) {
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
        this.limiting = false;
    }

    /** Gives at most the sequence's count of elements. */
    public CountedIterator(CountedSequence sequence, byte limit) {
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
        this.limiting = true;
    }

    private void skip() {
        // Skipping stops early when the source runs out: count 3 over [a, b] consumes both
        // elements, and hasNext then returns false.
        while (!limiting && left > 0 && iterator.hasNext()) {
            iterator.next();
            left--;
        }
    }

    @Override
    public boolean hasNext() {
        if (limiting) {
            return left > 0 && iterator.hasNext();
        }
        skip();
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        if (limiting) {
            // After count elements, next throws even when the source has more; with count 2 over
            // [a, b, c], the third call throws NoSuchElementException.
            if (left == 0) {
                throw new NoSuchElementException();
            }
            left--;
            return iterator.next();
        }
        skip();
        return iterator.next();
    }
}
