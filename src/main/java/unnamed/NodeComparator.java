/*
 * Compares layout nodes by depth, counted by walking parent links, and breaks ties between nodes
 * at the same depth by hash code.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import java.util.Comparator;

/**
 * Orders layout nodes as Compose's depth-sorted set does (kind 9, the one kind built): shallower
 * nodes first, nodes at one depth by their hash codes.
 */
public final class NodeComparator implements Comparator<Object> {
    public final int kind;

    public NodeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        LayoutNode node1 = (LayoutNode) first;
        LayoutNode node2 = (LayoutNode) second;
        // Example: a root (depth 0) sorts before its child (depth 1), whatever their hash codes.
        int depthDiff = Integer.compare(depth(node1), depth(node2));
        if (depthDiff != 0) {
            return depthDiff;
        }
        return Integer.compare(node1.hashCode(), node2.hashCode());
    }

    /** How many parents the node has above it. */
    private static int depth(LayoutNode node) {
        int depth = 0;
        // The cost grows with the depth and is paid for both nodes on every comparison.
        for (LayoutNode parent = node.i; parent != null; parent = parent.i) {
            depth++;
        }
        return depth;
    }
}
