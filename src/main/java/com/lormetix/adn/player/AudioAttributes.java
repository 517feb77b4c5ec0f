package com.lormetix.adn.player;

/**
 * How a player's audio is used (content type, usage).
 */
public class AudioAttributes {
}
