/*
 * Compares two elements by passing both through the function and handing the results to the inner
 * ordering. For example, with a length function, "ab" against "c" compares 2 with 1.
 */
package unnamed;

import java.util.function.Function;

/**
 * Orders elements by a key that a function gives for each.
 */
public final class KeyedSortOrder extends SortOrder {
    public final Function function;
    public final SortOrder ordering;

    public KeyedSortOrder(Function function, SortOrder ordering) {
        this.function = function;
        this.ordering = ordering;
    }

    @Override
    public int compare(Object a, Object b) {
        return ordering.compare(function.apply(a), function.apply(b));
    }
}
