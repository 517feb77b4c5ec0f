/*
 * Declares only the nested callback a, which takes an Android Pair together with an integer code.
 */
package com.lormetix.adn.j;

import android.util.Pair;

/**
 * A media source of the network's bundled player (shrunk name z); its listener {@link a} takes
 * the source's indexed pair events with their code.
 */
public class z {

    public interface a {
        void a(Pair pair, int code);
    }
}
