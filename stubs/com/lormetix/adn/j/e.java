// Stand-in: the counters of the player that the LormeTix network bundles in shrunk form (e); nothing in the project
// reads them.
package com.lormetix.adn.j;

/**
 * The counters a renderer of the network's bundled player reports (shrunk name e).
 */
public class e {
}
