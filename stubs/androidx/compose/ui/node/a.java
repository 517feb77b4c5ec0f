// Stands in for Compose's LayoutNode under its short name a: y is its layout delegate, whose n is the
// measure pass delegate, whose y is the node's z-index; n() is the node's place order among its siblings;
// k() is its collapsed semantics settings (null when it has none) and x its node chain, whose coordinator
// is the outer coordinator.
package androidx.compose.ui.node;

public final class a {
    public final LayoutDelegate y = new LayoutDelegate();
    public int placeOrder;
    public final Nodes x = new Nodes();
    public Semantics semantics;

    public Semantics k() {
        return semantics;
    }

    public int n() {
        return placeOrder;
    }

    public static final class LayoutDelegate {
        public final MeasurePassDelegate n = new MeasurePassDelegate();
    }

    public static final class MeasurePassDelegate {
        public float y;
    }

    public static final class Nodes {
        public Object coordinator;
    }

    public static final class Semantics {
        /** Set when the node clears the semantics of the nodes below it. */
        public boolean exclusive;
    }
}
