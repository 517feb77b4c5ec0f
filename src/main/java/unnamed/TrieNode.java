package unnamed;

/**
 * A node of the persistent hash map's trie: the keys and values of its own entries in pairs at the
 * start of buffer (key at 2i, value at 2i+1), then its child nodes.
 */
public final class TrieNode {
    public static final TrieNode EMPTY = new TrieNode(0, new Object[0]);

    public final int entryCount;
    public final Object[] buffer;

    public TrieNode(int entryCount, Object[] buffer) {
        this.entryCount = entryCount;
        this.buffer = buffer;
    }

    /** The index of the key's pair in this node or below it, with the node that holds it. */
    private Object[] find(Object key) {
        for (int i = 0; i < 2 * entryCount; i += 2) {
            if (java.util.Objects.equals(buffer[i], key)) {
                return new Object[] {this, i};
            }
        }
        for (int i = 2 * entryCount; i < buffer.length; i++) {
            Object[] found = ((TrieNode) buffer[i]).find(key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public boolean containsKey(Object key) {
        return find(key) != null;
    }

    /** The value stored under the key, or null when no entry has it. */
    public Object get(Object key) {
        Object[] found = find(key);
        return found == null ? null : ((TrieNode) found[0]).buffer[(Integer) found[1] + 1];
    }
}
