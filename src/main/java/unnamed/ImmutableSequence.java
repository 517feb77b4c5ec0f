/*
 * A raw List subtype whose static copyOf hands the collection straight to BufferFactory.copyOf and
 * returns its result.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * An unchanging list, as a copy of the elements of a collection.
 */
public interface ImmutableSequence extends List {
    static BufferFactory copyOf(Collection elements) {
        return BufferFactory.copyOf(elements);
    }
}
