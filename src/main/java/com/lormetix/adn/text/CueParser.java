/*
 * Implementations may carry partial input between parse calls until reset clears it.
 */
package com.lormetix.adn.text;

/**
 * Turns subtitle bytes into cue groups; reset forgets what earlier chunks left behind.
 */
public interface CueParser {
    CueSubtitle parse(byte[] data, int offset, int length);

    void reset();
}
