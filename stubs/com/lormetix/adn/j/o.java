// Stand-in: the seeker of the player that the LormeTix network bundles in shrunk form (o): a makes the result for
// an input and position.
package com.lormetix.adn.j;

/**
 * The seeker of the network's bundled player (shrunk name o).
 */
public class o {
    public v a(w input, long position) {
        return new v(input, position);
    }
}
