/*
 * Maps a j request to a storage key, and its static b gives a default rule that implementations
 * can call.
 */
package com.lormetix.adn.h;

import com.lormetix.adn.g.j;

/**
 * Gives the key that a data request's cached data is stored under (shrunk name g).
 */
public interface g {
    String a(j request);

    /** The default key: the request's own key when it has one, else its address. */
    static String b(j request) {
        return request.key != null ? request.key : request.uri.toString();
    }
}
