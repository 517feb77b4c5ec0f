package com.lormetix.adn.m;

/**
 * A media event of the network's bundled player (shrunk name f); its listener {@link a} takes it
 * with the event's code.
 */
public class f {

    public interface a {
        void a(f event, int code);
    }
}
