package com.lormetix.adn.player;

/**
 * A source of media that a player plays.
 */
public interface MediaSource {
}
