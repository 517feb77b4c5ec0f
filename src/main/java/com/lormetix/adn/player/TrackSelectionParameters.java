package com.lormetix.adn.player;

/**
 * The rules by which a player picks its tracks.
 */
public class TrackSelectionParameters {
}
