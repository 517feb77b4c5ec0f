// Stand-in: the track selection parameters of the player that the LormeTix network bundles in shrunk form (m),
// which the project only passes on.
package com.lormetix.adn.a;

/**
 * Track selection parameters of the network's bundled player (shrunk name m).
 */
public class m {
}
