package com.lormetix.adn.player;

/**
 * How a player plays: its speed and pitch.
 */
public class PlaybackParameters {
}
