package com.lormetix.adn.player;

/**
 * One item of a player's playlist.
 */
public class MediaItem2 {
}
