// Stand-in: the media source events of the player that the LormeTix network bundles in shrunk form (n);
// nothing in the project describes them beyond handing the listener its b event.
package com.lormetix.adn.j;

import com.lormetix.adn.a.y;

/**
 * Events of the network's bundled player's media source (shrunk name n), each handed to one of
 * the player's listeners.
 */
public class n {

    /** Hands the listener its b event. */
    public static void b(y.c listener) {
        listener.b();
    }
}
