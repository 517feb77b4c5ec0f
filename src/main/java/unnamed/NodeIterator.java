package unnamed;

/**
 * One level of a walk over the trie: the position in a node's buffer, whose first dataSize slots
 * hold key and value pairs and whose rest holds child nodes.
 */
public abstract class NodeIterator {
    public Object[] buffer = new Object[0];
    public int dataSize;
    public int index;

    public final void reset(Object[] buffer, int dataSize, int index) {
        this.buffer = buffer;
        this.dataSize = dataSize;
        this.index = index;
    }

    public final boolean hasNextKey() {
        return index < dataSize;
    }

    public final boolean hasNextNode() {
        return index >= dataSize && index < buffer.length;
    }

    public final TrieNode currentNode() {
        return (TrieNode) buffer[index];
    }

    public final void moveToNextNode() {
        index++;
    }

    /** The element of the pair at index, moving past it. */
    public abstract Object next();
}
