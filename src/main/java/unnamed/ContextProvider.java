/*
 * Holds one context and returns that same instance from every get call. The result is typed as
 * Object, so callers cast it back to Context.
 */
package unnamed;

import android.content.Context;

/**
 * Gives the context that it was made with, on each call, to those that need one later: an injected
 * package-name provider reads it, and an image source finds its cache folder from it. The kind tells who
 * made it.
 */
public final class ContextProvider {
    public final Context context;
    public final int kind;

    public ContextProvider(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public Object get() {
        return context;
    }
}
