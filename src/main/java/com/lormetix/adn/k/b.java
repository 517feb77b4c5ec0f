package com.lormetix.adn.k;

import com.lormetix.adn.a.l;

/**
 * A listener of the network's bundled player (shrunk name b) that takes each round of events
 * with their flags, and the timed events it overrides.
 */
public interface b {
    void a(l flags);

    /** A timed event with its name and two times, the first kind. */
    default void a(a time, String name, long firstTime, long secondTime) {
    }

    /** A timed event with its name and two times, the second kind. */
    default void b(a time, String name, long firstTime, long secondTime) {
    }

    /**
     * When an event of the player happened (shrunk name a); nothing in the project reads its
     * fields.
     */
    class a {
    }
}
