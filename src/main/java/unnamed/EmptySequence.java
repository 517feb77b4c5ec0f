/*
 * Shared sequence with no elements: iteration ends at once, and drop and take hand back this same
 * instance, so no wrapper is built.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

import kotlin.sequences.Sequence;

/**
 * The sequence without elements; dropping or taking from it leaves it as it is.
 */
public final class EmptySequence implements Sequence, SequenceSource {
    public static final EmptySequence INSTANCE = new EmptySequence();

    private EmptySequence() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public Sequence drop(int n) {
        // Any n, including a negative one, returns this instance.
        return this;
    }

    @Override
    public Sequence take(int n) {
        return this;
    }
}
