// Stand-in for the AppLovin MAX native ad placer (outside code, not served): the positions of a
// feed that hold ads, which the placer removes again.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.Collection;
import java.util.TreeSet;

public class MaxAdPlacer {
    public final TreeSet<Integer> adPositions = new TreeSet<>();

    /** Removes the given ad positions from the placer. */
    public static void b(MaxAdPlacer placer, int code, Collection positions) {
        placer.adPositions.removeAll(positions);
    }
}
