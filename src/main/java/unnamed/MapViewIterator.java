/*
 * Walks a trie's entries without recursion. path holds one ArrayIterator per depth, and
 * pathLastIndex marks the deepest active one. The constructor and each next call run
 * ensureNextEntryIsReady, so hasNext is worked out ahead of time and only read. path needs at
 * least as many iterators as the trie has levels, because descending writes one slot past the
 * current level.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the trie from its root depth first, one node iterator of the path per level: a node's own
 * pairs first, then its child nodes in order. remove is refused.
 */
public final class MapViewIterator implements Iterator {
    public final ArrayIterator[] path;
    public int pathLastIndex;
    public boolean hasNext = true;

    public MapViewIterator(ArrayNode root, ArrayIterator[] path) {
        this.path = path;
        path[0].reset(root.buffer, 2 * root.entryCount, 0);
        ensureNextEntryIsReady();
    }

    /** Moves down into child nodes and up out of finished ones until a pair is next, or none is left. */
    private void ensureNextEntryIsReady() {
        while (!path[pathLastIndex].hasNext()) {
            ArrayIterator level = path[pathLastIndex];
            // The slots after a node's pairs, up to the array's end, are child nodes, taken one
            // per pass. A node with one pair and two children yields the pair, descends into the
            // first child, pops back when that child is done, then descends into the second.
            if (level.index < level.array.length) {
                ArrayNode node = (ArrayNode) level.array[level.index++];
                pathLastIndex++;
                path[pathLastIndex].reset(node.buffer, 2 * node.entryCount, 0);
            } else if (pathLastIndex > 0) {
                pathLastIndex--;
            } else {
                // An empty root ends the walk here, inside the constructor.
                hasNext = false;
                return;
            }
        }
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public Object next() {
        if (!hasNext) {
            throw new NoSuchElementException();
        }
        Object result = path[pathLastIndex].next();
        ensureNextEntryIsReady();
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
