// Stands in for Compose's NodeCoordinator (under the fragments' name Throwable2): a layout node's
// measured box at its place in its parent. replaceUntil is the semantics hit-test source that the
// Compose runtime hands in; nothing sets it here.
package unnamed;

public class Throwable2 {
    public static HitTestTarget replaceUntil;

    /** The box's top-left corner in its parent, packed as Compose packs an Offset. */
    public long position;
    public float width;
    public float height;
    /** The node that this box lays out. */
    public Object layoutNode;

    /** A position in the parent's space, moved into this box's own space. */
    public long toLocalPosition(long parentPosition) {
        float x = Offset.xOf(parentPosition) - Offset.xOf(position);
        float y = Offset.yOf(parentPosition) - Offset.yOf(position);
        return OffsetPacking.pack(x, y);
    }

    /** Records this box's node in results when the local position lies inside the box. */
    public void hitTest(HitTestTarget source, long localPosition, HitCollector results, boolean isTouchEvent, boolean isInLayer) {
        float x = Offset.xOf(localPosition);
        float y = Offset.yOf(localPosition);
        // Only the plain bounds count, and source, isTouchEvent and isInLayer are ignored, while
        // Compose also widens touch targets for touch events and walks the node's modifiers.
        if (x >= 0f && y >= 0f && x < width && y < height) {
            results.add(layoutNode);
        }
    }
}
