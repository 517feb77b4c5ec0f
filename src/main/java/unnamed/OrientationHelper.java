/*
 * Abstract measurement API along one layout axis, letting layout code read the starts, ends,
 * padding, sizes and cross-axis mode of child views without branching on orientation. The static
 * factory maps horizontal to an axis helper with flag 0 and vertical to flag 1. The two
 * constructors serve different owner types: one starts with a Rect and a last offset of
 * Integer.MIN_VALUE, the other with a Bounds and an offset of zero.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
    public final Object layoutManager;
    public int lastOffset;
    public final Object tempRect;

    public OrientationHelper(BoundsOwner layoutManager) {
        this.lastOffset = 0;
        this.tempRect = new Bounds();
        this.layoutManager = layoutManager;
    }

    public OrientationHelper(androidx.recyclerview.widget.l layoutManager) {
        this.lastOffset = Integer.MIN_VALUE;
        this.tempRect = new Rect();
        this.layoutManager = layoutManager;
    }

    public abstract void offsetChildren(int offset);

    public abstract int getModeInOther();

    public abstract int getDecoratedStart(View view);

    public abstract int getTotalSpace();

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getStartAfterPadding();

    public abstract int getTransformedStart(View view);

    public abstract int getTransformedEnd(View view);

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getEnd();

    public abstract int getEndAfterPadding();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedEnd(View view);

    public static OrientationHelper createOrientationHelper(androidx.recyclerview.widget.l layoutManager, int orientation) {
        switch (orientation) {
            case RecyclerView.HORIZONTAL:
                return new AxisOrientationHelper(layoutManager, 0);
            case RecyclerView.VERTICAL:
                return new AxisOrientationHelper(layoutManager, 1);
            // Any orientation other than the two constants reaches the failure call; null is
            // returned only if that call returns normally.
            default:
                Assertions2.fail("invalid orientation");
                return null;
        }
    }
}
