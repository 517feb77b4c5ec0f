/*
 * Builds the emoji trie recursively, with one node for each codepoint of an emoji's sequence.
 */
package unnamed;

import android.util.SparseArray;

/**
 * A node of the emoji trie: its children by codepoint, and the emoji whose codepoint sequence
 * ends here.
 */
public final class CodepointTrieNode {
    public final SparseArray<CodepointTrieNode> children;
    public EmojiMetadata data;

    public CodepointTrieNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds the emoji under its codepoints from start to end (inclusive), one level each. */
    public void put(EmojiMetadata metadata, int start, int end) {
        // For codepoints X then Y, with start 0 and end 1, this adds child X, recurses to add Y
        // under it, and stores the emoji on node Y.
        int codepoint = metadata.codepointAt(start);
        CodepointTrieNode node = children.get(codepoint);
        if (node == null) {
            node = new CodepointTrieNode(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(metadata, start + 1, end);
        } else {
            // A sequence that is added twice keeps the later emoji.
            node.data = metadata;
        }
    }
}
