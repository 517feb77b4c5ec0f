package com.lormetix.adn.player;

/**
 * The windows and periods of what a player has to play.
 */
public class Timeline {
}
