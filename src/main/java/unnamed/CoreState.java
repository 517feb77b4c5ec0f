/*
 * Groups the SDK instance's context and event queue so both travel through one reference fixed at
 * construction.
 */
package unnamed;

import android.content.Context;

/**
 * The messaging SDK instance's core parts: its context and its event queue.
 */
public final class CoreState {
    public final Context context;
    public final EventQueue eventQueue;

    public CoreState(Context context, EventQueue eventQueue) {
        this.context = context;
        this.eventQueue = eventQueue;
    }
}
