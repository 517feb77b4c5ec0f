/*
 * Answers layout-manager geometry for one axis, choosing in every method between the horizontal
 * and the vertical call, so layout code can measure and shift children without knowing the
 * orientation. The "InOther" methods answer for the crossing axis. Transformed edges come from the
 * bounding box after view transforms, read into a shared rectangle.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The OrientationHelper of one axis of a recycler view layout manager: axis 0 maps start and end onto
 * left and right, axis 1 onto top and bottom. Child positions include their decorations and margins.
 */
public final class AxisOrientationHelper extends OrientationHelper {
    /**
     * Any value other than 0 is treated as the vertical axis.
     */
    public final int axis;

    public AxisOrientationHelper(androidx.recyclerview.widget.l layoutManager, int axis) {
        super(layoutManager);
        this.axis = axis;
    }

    private androidx.recyclerview.widget.l manager() {
        return (androidx.recyclerview.widget.l) this.layoutManager;
    }

    /**
     * Assumes every child carries RecyclerView.LayoutParams; a child with any other params type
     * fails the cast.
     */
    private static RecyclerView.LayoutParams params(View view) {
        return (RecyclerView.LayoutParams) view.getLayoutParams();
    }

    @Override
    public void offsetChildren(int offset) {
        if (axis == 0) {
            manager().offsetChildrenHorizontal(offset);
        } else {
            manager().offsetChildrenVertical(offset);
        }
    }

    @Override
    public int getModeInOther() {
        // The measure mode of the crossing axis: for the horizontal axis this is the height mode.
        return axis == 0 ? manager().getHeightMode() : manager().getWidthMode();
    }

    @Override
    public int getDecoratedStart(View view) {
        // The decorated left already takes the decoration inset into account, and subtracting the
        // margin moves the start out to the margin's edge. For example, a decorated left of 40
        // with a leftMargin of 8 gives 32.
        return axis == 0 ? manager().getDecoratedLeft(view) - params(view).leftMargin
                : manager().getDecoratedTop(view) - params(view).topMargin;
    }

    @Override
    public int getTotalSpace() {
        androidx.recyclerview.widget.l m = manager();
        // The usable length between the paddings; a width of 1080 with 16 padding on each side
        // gives 1048.
        return axis == 0 ? m.getWidth() - m.getPaddingLeft() - m.getPaddingRight()
                : m.getHeight() - m.getPaddingTop() - m.getPaddingBottom();
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams p = params(view);
        // The child's extent across the axis, margins included; a decorated height of 100 with
        // margins of 4 and 6 gives 110.
        return axis == 0 ? manager().getDecoratedMeasuredHeight(view) + p.topMargin + p.bottomMargin
                : manager().getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
    }

    @Override
    public int getStartAfterPadding() {
        return axis == 0 ? manager().getPaddingLeft() : manager().getPaddingTop();
    }

    @Override
    public int getTransformedStart(View view) {
        // The shared tempRect is refilled on every call, so only the edge read right after the
        // fill is current.
        Rect rect = (Rect) this.tempRect;
        // Passing true asks for the decoration insets to be included in the box.
        manager().getTransformedBoundingBox(view, true, rect);
        return axis == 0 ? rect.left : rect.top;
    }

    @Override
    public int getTransformedEnd(View view) {
        Rect rect = (Rect) this.tempRect;
        manager().getTransformedBoundingBox(view, true, rect);
        return axis == 0 ? rect.right : rect.bottom;
    }

    @Override
    public int getEndPadding() {
        return axis == 0 ? manager().getPaddingRight() : manager().getPaddingBottom();
    }

    @Override
    public int getMode() {
        return axis == 0 ? manager().getWidthMode() : manager().getHeightMode();
    }

    @Override
    public int getEnd() {
        return axis == 0 ? manager().getWidth() : manager().getHeight();
    }

    @Override
    public int getEndAfterPadding() {
        androidx.recyclerview.widget.l m = manager();
        // The last usable coordinate before the end padding; a width of 1080 with a right padding
        // of 16 gives 1064.
        return axis == 0 ? m.getWidth() - m.getPaddingRight() : m.getHeight() - m.getPaddingBottom();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams p = params(view);
        return axis == 0 ? manager().getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin
                : manager().getDecoratedMeasuredHeight(view) + p.topMargin + p.bottomMargin;
    }

    @Override
    public int getDecoratedEnd(View view) {
        // Adds the end margin, mirroring getDecoratedStart, so the span from start to end includes
        // both margins.
        return axis == 0 ? manager().getDecoratedRight(view) + params(view).rightMargin
                : manager().getDecoratedBottom(view) + params(view).bottomMargin;
    }
}
