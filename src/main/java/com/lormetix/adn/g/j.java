/*
 * Pairs an immutable URI with an optional key, and g.b uses the key when it is non-null, else the
 * URI's text.
 */
package com.lormetix.adn.g;

import android.net.Uri;

/**
 * A request for data of the network's bundled player (shrunk name j): where it is and, if set,
 * the key its cached data is stored under.
 */
public class j {
    public final Uri uri;
    public final String key;

    public j(Uri uri, String key) {
        this.uri = uri;
        this.key = key;
    }
}
