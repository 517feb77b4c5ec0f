/*
 * Implementers must handle a with an l flags value, while both four-argument load events default
 * to empty bodies, so only implementations that override them see those events.
 */
package com.lormetix.adn.k;

import com.lormetix.adn.a.l;

/**
 * A listener of the network's bundled player (shrunk name b) that takes each round of events
 * with their flags, and the two ad load events it overrides.
 */
public interface b {
    void a(l flags);

    /** An ad load event, the first kind. */
    default void a(a listener, String adUnitId, long requestTime, long timeoutMillis) {
    }

    /** An ad load event, the second kind. */
    default void b(a listener, String adUnitId, long requestTime, long timeoutMillis) {
    }

    /** The load event's listener value (shrunk name a); nothing in the project reads its fields. */
    class a {
    }
}
