/*
 * Wraps one of four receiver kinds as an Iterable and builds a fresh Iterator on each iterator()
 * call, choosing by type code. Code 0 iterates an Object array, code 1 calls a Function0 supplier
 * and wraps its result in CountedIterator, code 2 uses a Sequence, and any other code wraps an
 * IteratorSource.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.sequences.Sequence;

public final class IterableWrapper implements Iterable, ReadOnlyMarker {
    public final int type;
    public final Object receiver;

    public IterableWrapper(Object obj, int i) {
        this.type = i;
        this.receiver = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.type) {
            case 0:
                return ArrayIterators.of((Object[]) this.receiver);
            case 1:
                // The supplier is invoked once per iterator() call, so every iteration starts from
                // the iterator it produces at that moment.
                return new CountedIterator((Iterator) ((Function0) this.receiver).invoke());
            case 2:
                return ((Sequence) this.receiver).iterator();
            default:
                return new SourceIterator((IteratorSource) this.receiver);
        }
    }
}
