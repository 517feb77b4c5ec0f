/*
 * A thin static wrapper over the core library's colour compositing, which blends two packed ARGB
 * colours using both of their alpha channels.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

/** Blends colors. */
public final class ColorBlender {
    private ColorBlender() {
    }

    /** The overlay color drawn over the background color, by their alpha. */
    public static int composite(int overlay, int background) {
        return ColorUtils.compositeColors(overlay, background);
    }
}
