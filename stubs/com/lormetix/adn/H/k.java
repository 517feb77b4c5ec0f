// Stand-in: an event sink of the player that the LormeTix network bundles in shrunk form (k): keeps each event.
package com.lormetix.adn.H;

import java.util.ArrayList;
import java.util.List;

/**
 * An event sink of the network's bundled player (shrunk name k).
 */
public class k {
    public final List<c> events = new ArrayList<>();

    public void a(c event) {
        events.add(event);
    }
}
