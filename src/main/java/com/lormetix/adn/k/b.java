package com.lormetix.adn.k;

import com.lormetix.adn.a.l;

/**
 * A listener of the network's bundled player (shrunk name b) that takes each round of events
 * with their flags.
 */
public interface b {
    void a(l flags);
}
