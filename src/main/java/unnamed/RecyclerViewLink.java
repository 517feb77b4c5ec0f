/*
 * Wraps a RecyclerView so it can serve as both a RecyclerViewBinding and a ScrollTarget.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewLink implements RecyclerViewBinding, ScrollTarget {

    public final RecyclerView recyclerView;

    public RecyclerViewLink(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

}
