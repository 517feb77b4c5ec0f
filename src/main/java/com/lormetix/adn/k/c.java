package com.lormetix.adn.k;

import com.lormetix.adn.a.l;

/**
 * The network's bundled player (shrunk name c): the end of a round of events.
 */
public class c {

    /** Hands the listener the flags of the round's events. */
    public static void a(b listener, l flags) {
        listener.a(flags);
    }
}
