/*
 * Forwards drawing, bounds, alpha and color filter to the child, so the wrapper shows exactly what
 * the child draws. The callback adapter is set in the constructor, so the child's invalidations
 * are routed from the start.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that keeps a child drawable and draws it within its own bounds. The child's
 * invalidations and frame schedules reach this drawable's own callback through a
 * DrawableCallbackAdapter of kind 0.
 */
public class RetainedDrawable extends Drawable {
    public final Drawable child;

    public RetainedDrawable(Drawable child) {
        this.child = child;
        // setCallback replaces any callback the child already had.
        child.setCallback(new DrawableCallbackAdapter(this, 0));
    }

    @Override
    public void draw(Canvas canvas) {
        child.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        child.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        child.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        child.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports translucent whatever the child is, so the area is never treated as fully
        // covered.
        return PixelFormat.TRANSLUCENT;
    }
}
