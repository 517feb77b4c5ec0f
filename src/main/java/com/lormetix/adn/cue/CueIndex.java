/*
 * Contract for a time-ordered cue store: add cues, read content at a time, find the next and
 * previous change times, and discard old cues.
 */
package com.lormetix.adn.cue;

import com.lormetix.adn.text.TimedCues;

import unnamed.BufferFactory;

public interface CueIndex {
    boolean addCue(TimedCues cue, long presentationTimeUs);

    void clear();

    void discardBefore(long timeUs);

    BufferFactory getCuesAtTime(long timeUs);

    long getNextCueTime(long timeUs);

    long getPreviousCueTime(long timeUs);
}
