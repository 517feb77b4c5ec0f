package com.lormetix.adn.player;

/**
 * The track groups of the current item and which are selected.
 */
public class Tracks {
}
