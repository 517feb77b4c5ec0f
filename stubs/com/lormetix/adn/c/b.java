// Stand-in: a part of the player that the LormeTix network bundles in shrunk form (b), which keeps the listeners
// it handed an event.
package com.lormetix.adn.c;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of the network's bundled player (shrunk name b).
 */
public class b {
    public final List<Object> notified = new ArrayList<>();
}
