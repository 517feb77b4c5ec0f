/*
 * Holds a ContextHelper created once from the given Context with a second argument of 0.
 */
package unnamed;

import android.content.Context;

public final class ContextWrapperHolder {
    public final ContextHelper contextWrapper;

    public ContextWrapperHolder(Context context) {
        this.contextWrapper = new ContextHelper(context, 0);
    }
}
