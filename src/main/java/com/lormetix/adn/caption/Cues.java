/*
 * Pairs a cue list with the playback time, in microseconds, that the cues belong to.
 */
package com.lormetix.adn.caption;

import java.util.List;

/**
 * The cues to show at one playback time.
 */
public class Cues {
    public final List cues;
    public final long presentationTimeUs;

    public Cues(List cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
