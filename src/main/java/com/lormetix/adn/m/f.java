/*
 * Declares the listener interface for player media events. Only a(f, int) is abstract, so an
 * implementer must supply the event handler. The session callbacks default to doing nothing, so
 * implementers override only those they care about, and a lambda can stand for the whole listener.
 */
package com.lormetix.adn.m;

/**
 * A media event of the network's bundled player (shrunk name f); its listener {@link a} takes it
 * with the event's code, and the events of its DRM sessions.
 */
public class f {

    public interface a {
        void a(f event, int code);

        /** A DRM session was acquired in the given state. */
        default void a(int state) {
        }

        /** The DRM session's keys were loaded. */
        default void a() {
        }

        /** The DRM session's keys were restored. */
        default void b() {
        }

        /** The DRM session's keys were removed. */
        default void c() {
        }
    }
}
