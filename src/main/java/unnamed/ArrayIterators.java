/*
 * Builds a raw Iterator over an array that keeps only a position index. remove falls to Iterator's
 * default, which throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterators over arrays.
 */
public final class ArrayIterators {
    private ArrayIterators() {
    }

    /** Walks array from its first element; past the last, next throws NoSuchElementException. */
    public static Iterator of(Object[] array) {
        return new Iterator() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < array.length;
            }

            @Override
            public Object next() {
                if (index >= array.length) {
                    // The message is the failing index, which here always equals the array's
                    // length; for a three-element array it is "3".
                    throw new NoSuchElementException(Integer.toString(index));
                }
                return array[index++];
            }
        };
    }
}
