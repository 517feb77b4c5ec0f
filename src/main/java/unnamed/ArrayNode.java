/*
 * Finds a key in a tree of nodes by checking a node's own key-value pairs first, then searching
 * each child in buffer order, depth first. A private marker object tells a missing key apart from
 * a key stored with a null value. Objects.equals lets a null key match a null key.
 */
package unnamed;

import java.util.Objects;

/**
 * A node of an immutable array trie; EMPTY shares one empty buffer. As the persistent hash map's
 * node, the keys and values of its own entryCount entries stand in pairs at the start of buffer
 * (key at 2i, value at 2i+1), then its child nodes.
 */
public final class ArrayNode {
    public static final ArrayNode EMPTY = new ArrayNode(0, new Object[0]);

    private static final Object ABSENT = new Object();

    public final int entryCount;
    public final Object[] buffer;

    public ArrayNode(int entryCount, Object[] buffer) {
        this.entryCount = entryCount;
        this.buffer = buffer;
    }

    /** The value stored under the key in this node or below it, or ABSENT when no entry has it. */
    private Object lookup(Object key) {
        for (int i = 0; i < 2 * entryCount; i += 2) {
            if (Objects.equals(buffer[i], key)) {
                return buffer[i + 1];
            }
        }
        // Every slot after the pairs is cast to ArrayNode, and the first child whose subtree holds
        // the key wins. For example, with entryCount 1 and a buffer of length 4, the children sit
        // at slots 2 and 3.
        for (int i = 2 * entryCount; i < buffer.length; i++) {
            Object found = ((ArrayNode) buffer[i]).lookup(key);
            if (found != ABSENT) {
                return found;
            }
        }
        return ABSENT;
    }

    public boolean containsKey(Object key) {
        return lookup(key) != ABSENT;
    }

    /** The value stored under the key, or null when no entry has it. */
    public Object get(Object key) {
        Object found = lookup(key);
        return found == ABSENT ? null : found;
    }
}
