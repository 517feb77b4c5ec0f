// Stand-in: a renderer's output of the player that the LormeTix network bundles in shrunk form (f), with its
// configuration a; nothing in the project reads either.
package com.lormetix.adn.l;

/**
 * A renderer's output of the network's bundled player (shrunk name f).
 */
public interface f {

    /** The output's configuration (shrunk name a). */
    class a {
    }
}
