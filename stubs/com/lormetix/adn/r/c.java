// Stand-in: the track selector of the player that the LormeTix network bundles in shrunk form (c), with its
// parameters d and its track-info factory h.a; nothing in the project describes how it scores a track, so
// it hands back what it was given, in order.
package com.lormetix.adn.r;

import android.graphics.Point;

import com.lormetix.adn.player.B;

import java.util.Arrays;
import java.util.List;

/**
 * The network's bundled player's track selector (shrunk name c).
 */
public class c {

    /** The track infos of one group: here the call's own arguments, in order. */
    public static List a(d parameters, String language, int[] mixedSupports, Point viewport, int rendererIndex,
            B group, int[] supports) {
        return Arrays.asList(parameters, language, mixedSupports, viewport, rendererIndex, group, supports);
    }

    /** The track infos of one group for a text track (language and role text): the call's own arguments, in order. */
    public static List a(d parameters, String language, String role, int rendererIndex, B group, int[] supports) {
        return Arrays.asList(parameters, language, role, rendererIndex, group, supports);
    }

    /** The track infos of one group built by this selector: the call's own arguments, in order. */
    public List a(d parameters, boolean flag, int[] mixedSupports, int rendererIndex, B group, int[] supports) {
        return Arrays.asList(parameters, flag, mixedSupports, rendererIndex, group, supports);
    }

    /** The selector's parameters (shrunk name d), which the project only passes on. */
    public static class d {
    }

    /** Track infos (shrunk name h). */
    public static class h {
        /** Builds the track infos of one group. */
        public interface a {
            List a(int rendererIndex, B group, int[] supports);
        }
    }
}
