/*
 * A plain holder of three final references set once by the constructor; config and timeSource are
 * Object, so their users cast them.
 */
package unnamed;

import android.content.Context;

/**
 * The session data's parts: the app context, the shared config and the time source.
 */
public class SessionDataHolder {
    public final Context context;
    public final Object config;
    public final Object timeSource;

    public SessionDataHolder(Context context, Object config, Object timeSource) {
        this.context = context;
        this.config = config;
        this.timeSource = timeSource;
    }
}
