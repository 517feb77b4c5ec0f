/*
 * Immutable description of a track, passed to supportsFormat and carried in FormatHolder.
 */
package com.lormetix.adn.player;

/**
 * What a track holds, by its MIME type.
 */
public class Format {
    public final String mimeType;

    public Format(String mimeType) {
        this.mimeType = mimeType;
    }
}
