/*
 * Checked exception carrying only a message, so callers must catch or declare it.
 */
package com.lormetix.adn.player;

/**
 * Why playback stopped.
 */
public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
