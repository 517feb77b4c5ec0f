/*
 * Static forwarders to a b listener: one hands over an l flags value, and the two load helpers
 * pass their arguments to b.a or b.b, with the listener taken last.
 */
package com.lormetix.adn.k;

import com.lormetix.adn.a.l;

/**
 * The network's bundled player (shrunk name c): the end of a round of events, and the timed
 * events handed to a listener.
 */
public class c {

    /** Hands the listener the flags of the round's events. */
    public static void a(b listener, l flags) {
        listener.a(flags);
    }

    /** Hands the listener the ad load event of the first kind. */
    public static void a(b.a loadListener, String adUnitId, long requestTime, long timeoutMillis, b listener) {
        // Both load forwards reach empty default bodies unless the listener overrides them.
        listener.a(loadListener, adUnitId, requestTime, timeoutMillis);
    }

    /** Hands the listener the ad load event of the second kind. */
    public static void b(b.a loadListener, String adUnitId, long requestTime, long timeoutMillis, b listener) {
        listener.b(loadListener, adUnitId, requestTime, timeoutMillis);
    }
}
