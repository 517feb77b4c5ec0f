package unnamed;

/**
 * A node of an immutable array trie; EMPTY shares one empty buffer.
 */
public final class ArrayNode {
    public static final ArrayNode EMPTY = new ArrayNode(new Object[0]);

    public final Object[] buffer;

    public ArrayNode(Object[] buffer) {
        this.buffer = buffer;
    }
}
