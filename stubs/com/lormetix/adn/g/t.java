// Stand-in: one kind of data source of the player that the LormeTix network bundles in shrunk form (t); nothing in
// the project describes what it reads.
package com.lormetix.adn.g;

/**
 * One kind of data source of the network's bundled player (shrunk name t).
 */
public class t implements f {
}
