/*
 * Adds no behaviour to appcompat's ContextThemeWrapper; the constructor hands base and the theme
 * resource id to it.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A context that wraps another with its own theme, as a dialog's views are built in. */
public class ThemedContextWrapper extends ContextThemeWrapper {
    public ThemedContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
