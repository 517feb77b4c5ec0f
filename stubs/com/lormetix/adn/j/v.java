// Stand-in: a seek result of the player that the LormeTix network bundles in shrunk form (v): the input and
// position it was made for, with its factory a.
package com.lormetix.adn.j;

/**
 * A seek result of the network's bundled player (shrunk name v).
 */
public class v {
    public final w input;
    public final long position;

    public v(w input, long position) {
        this.input = input;
        this.position = position;
    }

    /** Makes the result for an input and position. */
    public interface a {
        v a(w input, long position);
    }
}
