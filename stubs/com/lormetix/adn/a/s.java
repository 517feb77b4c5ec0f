// Stand-in: a part of the player that the LormeTix network bundles in shrunk form (s), which keeps the listeners
// it handed an event.
package com.lormetix.adn.a;

import java.util.ArrayList;
import java.util.List;

/**
 * A part of the network's bundled player (shrunk name s).
 */
public class s {
    public final List<Object> notified = new ArrayList<>();
}
