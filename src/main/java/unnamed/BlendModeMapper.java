/*
 * Looks a code up by its index in a table whose order is the code order. Inserting or moving an
 * entry changes the meaning of every later code.
 */
package unnamed;

import android.graphics.BlendMode;

/**
 * Maps the int blend mode codes (0 clear ... 28 luminosity) to the platform's BlendMode; an unknown
 * code gives source-over.
 */
public final class BlendModeMapper {
    private static final BlendMode[] MODES = {
            BlendMode.CLEAR, BlendMode.SRC, BlendMode.DST, BlendMode.SRC_OVER, BlendMode.DST_OVER,
            BlendMode.SRC_IN, BlendMode.DST_IN, BlendMode.SRC_OUT, BlendMode.DST_OUT,
            BlendMode.SRC_ATOP, BlendMode.DST_ATOP, BlendMode.XOR, BlendMode.PLUS,
            BlendMode.MODULATE, BlendMode.SCREEN, BlendMode.OVERLAY, BlendMode.DARKEN,
            BlendMode.LIGHTEN, BlendMode.COLOR_DODGE, BlendMode.COLOR_BURN, BlendMode.HARD_LIGHT,
            BlendMode.SOFT_LIGHT, BlendMode.DIFFERENCE, BlendMode.EXCLUSION, BlendMode.MULTIPLY,
            BlendMode.HUE, BlendMode.SATURATION, BlendMode.COLOR, BlendMode.LUMINOSITY,
    };

    private BlendModeMapper() {
    }

    public static BlendMode toBlendMode(int blendMode) {
        // The bounds check sends out-of-range codes to the default. For example, 3 gives SRC_OVER
        // from the table, while -1 or 29 give it as the fallback.
        return blendMode >= 0 && blendMode < MODES.length ? MODES[blendMode] : BlendMode.SRC_OVER;
    }
}
