// Stand-in: a media source of the player that the LormeTix network bundles in shrunk form (H), which keeps the
// listeners it handed an event.
package com.lormetix.adn.player;

import java.util.ArrayList;
import java.util.List;

/**
 * A media source of the network's bundled player (shrunk name H).
 */
public class H {
    public final List<Object> notified = new ArrayList<>();
}
