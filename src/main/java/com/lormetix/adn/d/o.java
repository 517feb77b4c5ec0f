/*
 * Wraps one listener together with a released flag. The static a hands an event to every
 * unreleased holder in a set, and the nested interfaces describe the event and the callback run
 * per round.
 */
package com.lormetix.adn.d;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One listener of a listener set of the network's bundled player (shrunk name o); a released one
 * gets no more events.
 */
public class o {
    public final Object listener;
    public boolean released;

    public o(Object listener) {
        this.listener = listener;
    }

    /**
     * Hands the event to each listener of the set that is not released.
     */
    public static void a(CopyOnWriteArraySet set, int code, a event) {
        // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or released during
        // dispatch do not break the loop.
        for (Object holder : set) {
            // Every element must be an o; anything else throws ClassCastException.
            o listenerHolder = (o) holder;
            if (!listenerHolder.released) {
                event.a_5(listenerHolder.listener);
            }
        }
    }

    /**
     * One event handed to each listener of the set.
     */
    public interface a {
        void a_5(Object listener);
    }

    /**
     * Run for each listener once a round of events is handed out, with the flags of the events
     * of that round.
     */
    public interface b {
        void a(Object listener, com.lormetix.adn.a.l flags);
    }
}
