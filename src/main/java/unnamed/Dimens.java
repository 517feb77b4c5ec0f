/*
 * Exposes the app's dimension resource id as a constant for the fragments' code.
 */
package unnamed;

import com.velsavio.R;

/**
 * The dimension resource ids that the fragments look up.
 */
public final class Dimens {
    private Dimens() {}

    public static final int m3_carousel_debug_keyline_width = R.dimen.m3_carousel_debug_keyline_width;
}
