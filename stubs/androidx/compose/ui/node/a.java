// Stands in for Compose's LayoutNode under its short name a: y is its layout delegate, whose n is the
// measure pass delegate, whose y is the node's z-index; n() is the node's place order among its siblings.
package androidx.compose.ui.node;

public final class a {
    public final LayoutDelegate y = new LayoutDelegate();
    public int placeOrder;

    public int n() {
        return placeOrder;
    }

    public static final class LayoutDelegate {
        public final MeasurePassDelegate n = new MeasurePassDelegate();
    }

    public static final class MeasurePassDelegate {
        public float y;
    }
}
