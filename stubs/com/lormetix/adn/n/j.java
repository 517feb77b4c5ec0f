// Stand-in: a candidate of the track selection of the player that the LormeTix network bundles in shrunk
// form (j); nothing in the project describes it beyond the two scores that its scorers hand back.
package com.lormetix.adn.n;

/**
 * One candidate of the network's bundled player's selection (shrunk name j), with the two scores
 * the selection ranks candidates by.
 */
public class j {
    public final int support;
    public final int quality;

    public j(int support, int quality) {
        this.support = support;
        this.quality = quality;
    }
}
