/*
 * Receives decoded cues as one Cues object or as a list.
 */
package com.lormetix.adn.cue;

import com.lormetix.adn.caption.Cues;

import java.util.List;

public interface CueSink {
    void onCue(Cues cues);

    void onCueList(List list);
}
