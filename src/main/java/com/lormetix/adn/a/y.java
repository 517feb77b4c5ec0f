package com.lormetix.adn.a;

/**
 * The network's bundled player (shrunk name y); {@link c} listens to it.
 */
public class y {

    /** A listener of the player; it overrides the events it wants. */
    public interface c {
        default void b() {
        }

        default void c() {
        }
    }
}
