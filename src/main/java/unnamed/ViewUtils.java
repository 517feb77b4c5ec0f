/*
 * One pass-through for attaching click listeners.
 */
package unnamed;

import android.view.View;

/**
 * View helpers of the in-app views.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Sets the listener as the view's click listener. */
    public static void attachListener(View view, View.OnClickListener listener) {
        // Replaces any earlier click listener and makes the view clickable.
        view.setOnClickListener(listener);
    }
}
