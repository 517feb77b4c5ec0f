/*
 * Walks the children with a running index checked against the live child count, so changes to the
 * group during a walk shift what is seen.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over a view group's children in order.
 */
public final class ViewGroupIterator implements Iterator<View> {
    private final ViewGroup group;
    private int index;

    public ViewGroupIterator(ViewGroup group) {
        this.group = group;
    }

    @Override
    public boolean hasNext() {
        return index < group.getChildCount();
    }

    @Override
    public View next() {
        // getChildAt gives null past the end, which becomes NoSuchElementException, and the index
        // still advances. remove is unsupported.
        View child = group.getChildAt(index++);
        if (child == null) {
            throw new NoSuchElementException();
        }
        return child;
    }
}
