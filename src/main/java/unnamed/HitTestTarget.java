/*
 * One hit test can look for any kind of node through these three methods, each answered by that
 * kind's implementation.
 */
package unnamed;

import androidx.compose.ui.node.a;

/**
 * A kind of node that a hit test looks for: the kind's type bit, whether a node of it takes events
 * outside its bounds, and the test of one child layout node.
 */
public interface HitTestTarget {
    int getTypeId();

    boolean shouldHandle(ModifierNode node);

    void applyLayoutProperties(a node, long position, HitCollector results, boolean isTouchEvent, boolean isInLayer);
}
