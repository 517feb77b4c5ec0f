// Stand-in: a seek input of the player that the LormeTix network bundles in shrunk form (w), which the project
// only passes on.
package com.lormetix.adn.j;

/**
 * A seek input of the network's bundled player (shrunk name w).
 */
public class w {
}
