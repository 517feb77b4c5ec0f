/*
 * A Sequence over a RecyclerView, held as a ViewGroup, that creates a new ViewGroupIterator on
 * every iterator() call, so the sequence can be iterated more than once.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class ViewGroupSequence implements Sequence {
    final ViewGroup root;

    public ViewGroupSequence(RecyclerView recyclerView) {
        this.root = recyclerView;
    }

    @Override
    public final Iterator iterator() {
        ViewGroup viewGroup = this.root;
        return new ViewGroupIterator(viewGroup);
    }
}
