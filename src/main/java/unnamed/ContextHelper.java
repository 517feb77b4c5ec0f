/*
 * Adds no behaviour to the platform's theme wrapper; the constructor only forwards the base
 * context and theme resource.
 */
package unnamed;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * Wraps a context with a theme resource; 0 keeps the wrapped context's theme.
 */
public final class ContextHelper extends ContextThemeWrapper {
    public ContextHelper(Context base, int themeResId) {
        super(base, themeResId);
    }
}
