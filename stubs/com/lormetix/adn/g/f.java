// Stand-in: a data source of the player that the LormeTix network bundles in shrunk form (f), with its factory a;
// nothing in the project reads from one.
package com.lormetix.adn.g;

/**
 * A data source of the network's bundled player (shrunk name f).
 */
public interface f {

    /** Makes data sources (shrunk name a). */
    interface a {
        f a();
    }
}
