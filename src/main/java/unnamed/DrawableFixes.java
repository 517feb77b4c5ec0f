/*
 * Provides two static helpers. fixDrawable nudges a vector drawable's state so that it redraws, on
 * API 21 only. parseTintMode maps the platform's tintMode enum values to PorterDuff modes.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Platform drawable fixes and the tint mode attribute values.
 */
public final class DrawableFixes {
    private DrawableFixes() {}

    /**
     * Android 5.0's vector drawables do not draw their first state: the state is set away and
     * back so they do. Later versions need nothing.
     */
    public static void fixDrawable(Drawable drawable) {
        // The check matches the exact class name, so VectorDrawable subclasses and all other
        // drawables are left alone.
        if (Build.VERSION.SDK_INT == 21 && "android.graphics.drawable.VectorDrawable".equals(drawable.getClass().getName())) {
            int[] state = drawable.getState();
            // Any state that differs from the current one will do. An empty state swaps to checked
            // and a non-empty one swaps to empty, then the next line restores the original.
            drawable.setState(state.length == 0 ? new int[] {android.R.attr.state_checked} : new int[0]);
            drawable.setState(state);
        }
    }

    /**
     * The blend mode that a tintMode attribute value names, or defaultMode for any other value.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        // For example, 14 gives MULTIPLY, while 7 is not listed and gives defaultMode exactly as
        // passed.
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return defaultMode;
        }
    }
}
