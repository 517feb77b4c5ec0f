package unnamed;

import com.google.android.exoplayer2.util.FlagSet;

/**
 * One listener of a listener set, with the event flags it got since its last iteration; a released
 * holder gets no more events.
 */
public final class ListenerHolder {
    public final Object listener;
    public FlagSet.Builder flags = new FlagSet.Builder();
    public boolean needsIteration;
    public boolean released;

    public ListenerHolder(Object listener) {
        this.listener = listener;
    }
}
