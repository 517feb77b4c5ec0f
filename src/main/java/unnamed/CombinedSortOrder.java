/*
 * Chains two orders lexicographically, for example name first and then age.
 */
package unnamed;

/**
 * The first order, and the second between elements that the first finds equal.
 */
public final class CombinedSortOrder extends SortOrder {
    public final SortOrder first;
    public final SortOrder second;

    public CombinedSortOrder(SortOrder first, SortOrder second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public int compare(Object a, Object b) {
        int result = first.compare(a, b);
        // Only a tie reaches the second order: two equal names give 0 from first, so second's -1
        // by age decides.
        return result != 0 ? result : second.compare(a, b);
    }
}
