// Stand-in: a track group of the player that the LormeTix network bundles in shrunk form (B), which the
// project only passes on.
package com.lormetix.adn.player;

/**
 * A track group of the network's bundled player (shrunk name B).
 */
public class B {
}
