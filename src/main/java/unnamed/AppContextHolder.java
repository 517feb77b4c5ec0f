/*
 * get returns the stored context as a plain Object on every call, the same instance each time.
 */
package unnamed;

import android.content.Context;

/**
 * Provides the context that it was made with.
 */
public final class AppContextHolder implements ComponentProvider {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context;
    }
}
