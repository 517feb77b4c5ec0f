/*
 * Uses the system display density; at density 2.0, 16 dp becomes 32 pixels.
 */
package com.lormetix.adn.units;

import android.content.res.Resources;

/**
 * Density-independent points to pixels of this screen.
 */
public final class PixelConverter {
    public static float toPixels(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
