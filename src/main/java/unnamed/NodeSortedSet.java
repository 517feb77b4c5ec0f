/*
 * A TreeSet whose order and duplicate test both come from the given comparator; it adds nothing
 * else.
 */
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * The layout nodes waiting for a pass, kept in the comparator's order (the depth-sorted set).
 */
public final class NodeSortedSet extends TreeSet<Object> {
    public NodeSortedSet(Comparator<Object> comparator) {
        super(comparator);
    }
}
