// Stand-in: the scorers of the player that the LormeTix network bundles in shrunk form (n); nothing in the
// project describes how it scores, so each hands back the score that the candidate carries.
package com.lormetix.adn.n;

/**
 * The network's bundled player's candidate scorers (shrunk name n): {@link f} scores one candidate.
 */
public class n {

    /** A candidate's support score. */
    public static int a(j candidate) {
        return candidate.support;
    }

    /** A candidate's quality score. */
    public static int b(j candidate) {
        return candidate.quality;
    }

    /** A candidate's support score under the selection's parameters. */
    public static int a(com.lormetix.adn.a.m parameters, j candidate) {
        return a(candidate);
    }

    /** Scores one candidate. */
    public interface f {
        int a_6(Object candidate);
    }
}
