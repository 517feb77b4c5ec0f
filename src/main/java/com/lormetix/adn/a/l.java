/*
 * Wraps an int array of flags. The varargs array is stored as given, not copied, so if a caller
 * passes its own array, later writes to it show through.
 */
package com.lormetix.adn.a;

/**
 * The flags of the events of one round of the network's bundled player (shrunk name l).
 */
public final class l {
    public final int[] flags;

    public l(int... flags) {
        this.flags = flags;
    }
}
