/*
 * Holds no fields or code of its own; it only scopes the nested predicate interface.
 */
package com.lormetix.adn.w.k;

/**
 * A metadata reader of the network's bundled player (shrunk name a); {@link a_2} picks the ID3
 * frames it decodes.
 */
public class a {

    /** Decides whether an ID3 frame, by its version and the characters of its id, is decoded. */
    public interface a_2 {
        boolean a(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
