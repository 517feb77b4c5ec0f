// Stand-in: the player that the LormeTix network bundles in shrunk form (y), with its listener c.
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
