/*
 * A static wrapper over androidx's TypedArrayUtils.obtainAttributes.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.core.content.res.TypedArrayUtils;

/** Reads attributes through the theme when there is one. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The attrs of set, resolved against theme, or against the resources alone without a theme. */
    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        // The caller owns the returned TypedArray and must recycle it after reading; theme
        // attribute references resolve only when theme is non-null.
        return TypedArrayUtils.obtainAttributes(res, theme, set, attrs);
    }
}
