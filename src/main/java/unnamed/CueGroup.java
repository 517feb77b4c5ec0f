/*
 * Adds nothing to TimedCues; its constructor passes the cue list, start time and duration straight
 * through.
 */
package unnamed;

import com.lormetix.adn.text.TimedCues;

import java.util.List;

/**
 * The cues that a subtitle parser hands on together, with their start time and duration.
 */
public final class CueGroup extends TimedCues {
    public CueGroup(List cues, long startTimeUs, long durationUs) {
        super(cues, startTimeUs, durationUs);
    }
}
