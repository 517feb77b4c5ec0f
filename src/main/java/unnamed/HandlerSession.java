/*
 * Pairs a HandlerListener with a Handler, plus a mutable released flag that starts as false.
 */
package unnamed;

import android.os.Handler;

public final class HandlerSession {
    public boolean released;

    public final Handler handler;

    public final HandlerListener listener;

    public HandlerSession(HandlerListener listener, Handler handler) {
        this.handler = handler;
        this.listener = listener;
    }
}
