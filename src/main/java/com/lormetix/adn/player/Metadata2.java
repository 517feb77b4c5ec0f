package com.lormetix.adn.player;

/**
 * Metadata entries of the current item.
 */
public class Metadata2 {
}
