/*
 * Holds one listener with its per-listener state. The flags builder is created per holder, so
 * flags gathered for one listener never mix with another's. needsIteration and released are plain
 * fields that the listener set sets. handler stays null when the one-argument constructor is used.
 */
package unnamed;

import android.os.Handler;

import com.google.android.exoplayer2.util.FlagSet;

/**
 * One listener of a listener set, with the event flags it got since its last iteration; a released
 * holder gets no more events. A media source event listener is held with the handler that its
 * events are posted on.
 */
public final class ListenerHolder {
    public final Object listener;
    public FlagSet.Builder flags = new FlagSet.Builder();
    public boolean needsIteration;
    public boolean released;

    public Handler handler;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }

    public ListenerHolder(Handler handler, Object listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
