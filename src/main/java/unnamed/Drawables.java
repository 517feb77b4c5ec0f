/*
 * Exposes the app's two dot drawable ids as constants for the fragments' code.
 */
package unnamed;

import com.velsavio.R;

/**
 * The drawable resource ids that the fragments look up.
 */
public final class Drawables {
    private Drawables() {}

    public static final int ct_selected_dot = R.drawable.ct_selected_dot;
    public static final int ct_unselected_dot = R.drawable.ct_unselected_dot;
}
