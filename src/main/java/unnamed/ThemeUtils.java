package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/** Reads attributes through the theme when there is one. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The attrs of set, resolved against theme, or against the resources alone without a theme. */
    public static TypedArray obtainAttributes(Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }
}
