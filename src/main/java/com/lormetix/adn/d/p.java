/*
 * Holds one static logging helper, and the private constructor stops the class from being
 * instantiated.
 */
package com.lormetix.adn.d;

import android.util.Log;

/**
 * The log of the network's bundled player (shrunk name p): d writes a warning line under a tag.
 */
public final class p {
    private p() {
    }

    public static void d(String tag, String message) {
        Log.w(tag, message);
    }
}
