/*
 * Subclasses supply compare; reverse wraps this comparator in a new one that swaps the arguments.
 */
package unnamed;

import java.util.Comparator;

/**
 * A comparator that can be turned around.
 */
public abstract class SortOrder implements Comparator<Object> {
    public final int kind;

    public SortOrder() {
        this(0);
    }

    public SortOrder(int kind) {
        this.kind = kind;
    }

    public SortOrder reverse() {
        // Captures this before the anonymous class, where this would mean the new comparator.
        // Example: the reversed compare(1, 2) returns forward.compare(2, 1); the new comparator's
        // kind is 0.
        SortOrder forward = this;
        return new SortOrder() {
            @Override
            public int compare(Object a, Object b) {
                return forward.compare(b, a);
            }
        };
    }
}
