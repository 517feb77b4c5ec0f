// Stand-in: the track selector of the player that the LormeTix network bundles in shrunk form (c), with its
// parameters d and its track-info factory h.a; nothing in the project describes how it scores a track, so
// a group's track infos are the indexes of its tracks, in order.
package com.lormetix.adn.r;

import android.graphics.Point;

import com.lormetix.adn.player.B;

import java.util.ArrayList;
import java.util.List;

/**
 * The network's bundled player's track selector (shrunk name c).
 */
public class c {

    /** The track infos of one group: one a track (the per-track support flags give the count). */
    public static List a(d parameters, String language, int[] mixedSupports, Point viewport, int rendererIndex,
            B group, int[] supports) {
        List infos = new ArrayList();
        for (int track = 0; track < supports.length; track++) {
            infos.add(track);
        }
        return infos;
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
