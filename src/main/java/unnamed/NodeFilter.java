/*
 * Single-method predicate deciding whether hit testing descends into a node.
 */
package unnamed;

import androidx.compose.ui.node.a;

/**
 * Says whether a hit test goes on into a layout node's children.
 */
public interface NodeFilter {
    boolean isNodeVisible(a node);
}
