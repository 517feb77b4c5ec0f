/*
 * A single callback that takes a view and its insets; the value it returns may differ from the
 * insets it received.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/** Applies window insets to a view and returns the insets that are left. */
public interface WindowInsetsHandler {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
