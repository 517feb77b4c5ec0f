/*
 * Presents the node trie under root as a read-only map: lookups and membership tests go straight
 * to the root node, and the entry and key sets are new view objects over this map on every call.
 * entryCount is stored as given and never recomputed from the trie, so whoever builds one must
 * pass the count that matches root.
 */
package unnamed;

import java.util.Set;

/**
 * The persistent hash map that state records hold as their value: a trie of nodes from root with
 * entryCount entries in all, never changed once built, so records can share it.
 */
public class CustomHashMap<K, V> extends kotlin.collections.b<K, V> {
    public final ArrayNode root;
    public final int entryCount;

    public CustomHashMap() {
        this(ArrayNode.EMPTY, 0);
    }

    public CustomHashMap(ArrayNode root, int entryCount) {
        this.root = root;
        this.entryCount = entryCount;
    }

    @Override
    public final int a() {
        return entryCount;
    }

    @Override
    public final Set getEntries() {
        return new MapSetView(this, 0);
    }

    /** The keys, read from the entries each time. */
    @Override
    public Set<K> keySet() {
        return new MapKeySet(this);
    }

    @Override
    public boolean containsKey(Object key) {
        return root.containsKey(key);
    }

    @Override
    public V get(Object key) {
        return (V) root.get(key);
    }
}
