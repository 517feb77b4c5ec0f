// Stand-in: an event of the player that the LormeTix network bundles in shrunk form (c), which the project only
// passes on.
package com.lormetix.adn.H;

/**
 * An event of the network's bundled player (shrunk name c).
 */
public class c {
}
