/*
 * Turns a TintInfo into a single PorterDuff color filter, or clears the filter. The filter's color
 * is fixed for the state passed in, so a state change needs another call.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

/**
 * Applies a TintInfo to a drawable as a colour filter, in the colour that the tint gives the
 * view's drawable state; SRC_IN when the tint sets no mode.
 */
public final class DrawableTinter {
    private DrawableTinter() {}

    public static void tint(Drawable drawable, TintInfo tint, int[] state) {
        if (!tint.hasTintList && !tint.hasTintMode) {
            drawable.clearColorFilter();
            return;
        }
        PorterDuff.Mode mode = tint.hasTintMode ? tint.tintMode : PorterDuff.Mode.SRC_IN;
        // Even with a mode set, a missing list leaves no color to apply, so the filter is cleared.
        // For example, a list with no mode set uses SRC_IN. A state that matches nothing in the
        // list gives color 0.
        if (!tint.hasTintList || tint.tintList == null || mode == null) {
            drawable.clearColorFilter();
            return;
        }
        drawable.setColorFilter(new PorterDuffColorFilter(tint.tintList.getColorForState(state, 0), mode));
    }
}
