/*
 * A single final Handler reference, set once; anything posted through it runs on that handler's
 * looper.
 */
package unnamed;

import android.os.Handler;

/**
 * Holds the handler of the thread that owns a view; tasks for the view are posted to it.
 */
public final class ViewHolder {
    public final Handler handler;

    public ViewHolder(Handler handler) {
        this.handler = handler;
    }
}
