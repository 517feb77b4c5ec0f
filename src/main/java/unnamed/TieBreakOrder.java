/*
 * A singleton that compares Comparable values in reverse order.
 */
package unnamed;

import java.util.Objects;

/**
 * The natural order turned around: larger values first.
 */
public final class TieBreakOrder extends SortOrder {
    public static final TieBreakOrder INSTANCE = new TieBreakOrder();

    @Override
    public int compare(Object a, Object b) {
        Objects.requireNonNull(a);
        // Example: compare(1, 2) is positive, so 2 sorts first; a null a throws at requireNonNull.
        return ((Comparable) b).compareTo(a);
    }

    @Override
    public SortOrder reverse() {
        return NaturalOrdering.INSTANCE;
    }
}
