/*
 * Forwards the acquired state straight to the listener's a(int) callback and keeps no state of its
 * own.
 */
package com.lormetix.adn.m;

/**
 * A DRM session of the network's bundled player (shrunk name b).
 */
public class b {

    /** Tells a listener that the session was acquired in the given state. */
    public static void a(int state, f.a listener) {
        listener.a(state);
    }
}
