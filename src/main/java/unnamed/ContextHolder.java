/*
 * Keeps a fixed context beside a mutable state that starts out null.
 */
package unnamed;

import android.content.Context;

public final class ContextHolder {
    public final Context context;
    public ContextState state = null;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
