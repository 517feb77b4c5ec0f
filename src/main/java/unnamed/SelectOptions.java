/*
 * Only stores the encoded array; the constructor keeps the caller's array without copying, so
 * later changes to it show through here.
 */
package unnamed;

/**
 * A set of byte strings to select from, as a trie. A node is a prefix count and the index of the
 * option that ends there (or -1); a negative count is a run of that many literal bytes followed by
 * one next step, a positive count lists that many alternative bytes followed by one next step
 * each. A next step is an option index, or the negated position of the next node.
 */
public final class SelectOptions {
    public final int[] trie;

    public SelectOptions(int[] trie) {
        this.trie = trie;
    }
}
