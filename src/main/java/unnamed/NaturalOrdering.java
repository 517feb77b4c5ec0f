/*
 * Singleton ordering that compares two values through their own compareTo and rejects nulls.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering extends SortOrder implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    public NaturalOrdering() {
        super(0);
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        final Comparable left = (Comparable)o;
        final Comparable right = (Comparable)o2;
        // A null on either side throws NullPointerException, and a non-Comparable argument fails
        // the cast above with ClassCastException.
        Objects.requireNonNull(left);
        Objects.requireNonNull(right);
        return left.compareTo(right);
    }

    @Override
    public final SortOrder reverse() {
        return TieBreakOrder.INSTANCE;
    }

    /**
     * During deserialization a copy is replaced by INSTANCE.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
