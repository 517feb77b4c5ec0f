/*
 * Declares the bundle-adjusting interface. Because it has one abstract method, the static
 * b(Bundle) fits it as f.b::b and returns the very same Bundle object.
 */
package com.lormetix.adn.n;

import android.os.Bundle;

/**
 * A track selection setting of the network's bundled player (shrunk name f); {@link b} adjusts
 * the bundle a setting is saved in.
 */
public class f {

    /** Adjusts a saved setting's bundle before it is read back. */
    public interface b {
        Bundle a(Bundle bundle);

        /** The default adjustment: the bundle as it was saved. */
        static Bundle b(Bundle bundle) {
            return bundle;
        }
    }
}
