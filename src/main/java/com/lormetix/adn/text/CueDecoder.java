/*
 * Subclasses supply decode; the base only stores the name given at construction, which getName
 * returns unchanged.
 */
package com.lormetix.adn.text;

/**
 * A named decoder of subtitle chunks.
 */
public abstract class CueDecoder {
    public final String name;

    protected CueDecoder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract CueSubtitle decode(byte[] data, int length, boolean reset);
}
