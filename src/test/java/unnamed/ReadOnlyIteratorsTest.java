/*
 * Drives the int progression iterator and two read-only list iterators by hand. The tests check
 * the values they yield, where the cursor sits after moving back and forth, and the exceptions for
 * exhausted, out-of-range or mutating calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

/**
 * Read-only iterators: the int progression and the list iterators that move both ways. The int
 * progression's iterator is named by a kotlin.ranges class, which Robolectric leaves to the
 * application's class loader, so these run without Robolectric.
 */
public class ReadOnlyIteratorsTest {

    /**
     * A fixed three-item list of "a", "b" and "c", built from getSize and get alone, used to feed
     * ReadOnlyListIterator.
     */
    private static final class Letters extends ReadOnlyAbstractList {
        Letters() {
            super(0);
        }

        @Override
        public int getSize() {
            return 3;
        }

        @Override
        public Object get(int index) {
            return "abc".substring(index, index + 1);
        }
    }

    /**
     * Pulls ints until hasNext reports that none are left.
     */
    private static List<Integer> drain(IntRangeIterator iterator) {
        List<Integer> values = new ArrayList<>();
        while (iterator.hasNext()) {
            values.add(iterator.nextInt());
        }
        return values;
    }

    @Test
    public void progressionStepsUpOrDownToItsLastValueAndThenEnds() {
        // Step 3 from 1 reaches 7 exactly, giving 1, 4, 7; step -2 from 5 walks down to 1, giving
        // 5, 3, 1.
        assertEquals(Arrays.asList(1, 4, 7), drain(new IntRangeIterator(1, 7, 3)));
        assertEquals(Arrays.asList(5, 3, 1), drain(new IntRangeIterator(5, 1, -2)));
        // When first equals last, the single value is yielded once, and after that nextInt throws.
        IntRangeIterator done = new IntRangeIterator(2, 2, 1);
        assertEquals(Arrays.asList(2), drain(done));
        assertThrows(NoSuchElementException.class, done::nextInt);
        assertFalse(new IntRangeIterator(3, 1, 1).hasNext());
    }

    @Test
    public void unmodifiableListIteratorMovesBothWaysAndRefusesChanges() {
        BufferFactory list = BufferFactory.copyOf(Arrays.asList("x", "y", "z"));
        // Starting at index 1, next returns "y" and moves the cursor to 2; previous then returns
        // the same "y" and moves back to 1, so previousIndex is 0.
        UnmodifiableListIterator iterator = new UnmodifiableListIterator(list, 1);
        assertEquals("y", iterator.next());
        assertEquals("y", iterator.previous());
        assertEquals(0, iterator.previousIndex());
        assertEquals("x", iterator.previous());
        assertThrows(NoSuchElementException.class, iterator::previous);
        assertThrows(UnsupportedOperationException.class, iterator::remove);
        assertThrows(UnsupportedOperationException.class, () -> iterator.set("w"));
        // A start of 4 is past the size of 3 and is refused; a start equal to the size is
        // accepted, as the next test shows.
        assertThrows(IndexOutOfBoundsException.class, () -> new UnmodifiableListIterator(list, 4));
    }

    @Test
    public void readOnlyListIteratorStartsAtItsIndexAndWalksBack() {
        // Starting at the size, 3, puts the cursor after "c": nothing lies ahead, and previous
        // returns the last item.
        ReadOnlyListIterator iterator = new ReadOnlyListIterator(new Letters(), 3);
        assertFalse(iterator.hasNext());
        assertEquals("c", iterator.previous());
        assertEquals("c", iterator.next());
        assertThrows(NoSuchElementException.class, iterator::next);
        assertThrows(UnsupportedOperationException.class, () -> iterator.add("d"));
        assertThrows(UnsupportedOperationException.class, iterator::remove);
        assertThrows(IndexOutOfBoundsException.class, () -> new ReadOnlyListIterator(new Letters(), -1));
    }
}
