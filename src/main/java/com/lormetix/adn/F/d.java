/*
 * Holds a single static predicate that ignores all its arguments and returns false for every
 * version and frame id.
 */
package com.lormetix.adn.F;

/**
 * The network's bundled player's ID3 decoder (shrunk name d).
 */
public class d {

    /** The predicate that decodes no frame. */
    public static boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        return false;
    }
}
