/*
 * Keeps cues in a list sorted by start time and treats each cue as replacing the one before it, so
 * at most one cue's content is shown at a time. Every lookup scans the list in a straight line.
 * firstIndexAfter finds the first cue that starts after a given time. The cue just before that
 * index is the current one, unless its end time has already passed. A cue whose endTimeUs is
 * TimedCues.TIME_UNSET stays current until the next cue starts.
 */
package com.lormetix.adn.cue;

import com.lormetix.adn.base.Checks;
import com.lormetix.adn.text.TimedCues;

import java.util.ArrayList;

import unnamed.BufferFactory;
import unnamed.RegularList;
import unnamed.ResultUtils;

public final class ArrayCueIndex implements CueIndex {
    /**
     * Sorted by startTimeUs ascending, and cues with equal starts keep insertion order; this is a
     * raw list, so every read casts to TimedCues.
     */
    public final ArrayList cues = new ArrayList();

    /**
     * Returns whether the new cue is the one shown at presentationTimeUs. The flag starts true if
     * the cue covers that time, and is cleared when the backward scan passes a later-starting cue
     * that has already started by then, since that cue replaces it. Example: cues at 100 and 300,
     * presentation time 350, new cue at 200 with no end: the cue at 300 clears the flag, and the
     * new cue goes in at index 1.
     */
    @Override
    public boolean addCue(TimedCues cueInfo, long presentationTimeUs) {
        Checks.checkArgument(cueInfo.startTimeUs != TimedCues.TIME_UNSET);

        boolean isActive = false;
        if (cueInfo.startTimeUs <= presentationTimeUs) {
            long cueEndTimeUs = cueInfo.endTimeUs;
            if (cueEndTimeUs == TimedCues.TIME_UNSET || presentationTimeUs < cueEndTimeUs) {
                isActive = true;
            }
        }
        for (int i = this.cues.size() - 1; i >= 0; i--) {
            if (cueInfo.startTimeUs >= ((TimedCues) this.cues.get(i)).startTimeUs) {
                this.cues.add(i + 1, cueInfo);
                return isActive;
            }
            if (((TimedCues) this.cues.get(i)).startTimeUs <= presentationTimeUs) {
                isActive = false;
            }
        }
        // Reached when the list is empty or the new cue starts before every stored cue.
        this.cues.add(0, cueInfo);
        return isActive;
    }

    @Override
    public void clear() {
        this.cues.clear();
    }

    /**
     * Returns the next time after timeUs when the shown content changes, or Long.MIN_VALUE if
     * nothing changes later. Example: cues [0,500) and [1000, unset) at 200: the second cue starts
     * later, and the first one's end 500 lies between 200 and 1000, so 500 is returned.
     */
    @Override
    public long getNextCueTime(long timeUs) {
        if (this.cues.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (timeUs < ((TimedCues) this.cues.get(0)).startTimeUs) {
            return ((TimedCues) this.cues.get(0)).startTimeUs;
        }
        for (int i = 1; i < this.cues.size(); i++) {
            TimedCues cueInfo = (TimedCues) this.cues.get(i);
            if (timeUs < cueInfo.startTimeUs) {
                long previousCueEndTimeUs = ((TimedCues) this.cues.get(i - 1)).endTimeUs;
                if (previousCueEndTimeUs != TimedCues.TIME_UNSET && previousCueEndTimeUs > timeUs && previousCueEndTimeUs < cueInfo.startTimeUs) {
                    return previousCueEndTimeUs;
                }
                return cueInfo.startTimeUs;
            }
        }
        long lastCueEndTimeUs = ((TimedCues) ResultUtils.last(this.cues)).endTimeUs;
        if (lastCueEndTimeUs != TimedCues.TIME_UNSET && timeUs < lastCueEndTimeUs) {
            return lastCueEndTimeUs;
        }
        return Long.MIN_VALUE;
    }

    /**
     * Returns the latest change at or before timeUs, either a cue start or the end of a cue that
     * finished before the next cue began; returns TIME_UNSET when timeUs precedes every cue.
     */
    @Override
    public long getPreviousCueTime(long timeUs) {
        if (this.cues.isEmpty() || timeUs < ((TimedCues) this.cues.get(0)).startTimeUs) {
            return TimedCues.TIME_UNSET;
        }
        for (int i = 1; i < this.cues.size(); i++) {
            long cueStartTimeUs = ((TimedCues) this.cues.get(i)).startTimeUs;
            // An exact hit on a start is the change point itself.
            if (timeUs == cueStartTimeUs) {
                return cueStartTimeUs;
            }
            if (timeUs < cueStartTimeUs) {
                TimedCues previousCue = (TimedCues) this.cues.get(i - 1);
                long previousCueEndTimeUs = previousCue.endTimeUs;
                if (previousCueEndTimeUs == TimedCues.TIME_UNSET || previousCueEndTimeUs > timeUs) {
                    return previousCue.startTimeUs;
                }
                return previousCueEndTimeUs;
            }
        }
        TimedCues lastCue = (TimedCues) ResultUtils.last(this.cues);
        long lastCueEndTimeUs = lastCue.endTimeUs;
        if (lastCueEndTimeUs != TimedCues.TIME_UNSET && timeUs >= lastCueEndTimeUs) {
            return lastCueEndTimeUs;
        }
        return lastCue.startTimeUs;
    }

    /**
     * Drops cues that can no longer be shown at or after timeUs, but keeps the one that may still
     * be current. Example: starts 0, 100 and 200 with ends 50, 150 and unset, at 170:
     * firstIndexAfter gives 2, and cue 1 ended at 150, before 170, so cues 0 and 1 are removed.
     */
    @Override
    public void discardBefore(long timeUs) {
        int firstIndex = firstIndexAfter(timeUs);
        if (firstIndex == 0) {
            return;
        }
        long previousCueEndTimeUs = ((TimedCues) this.cues.get(firstIndex - 1)).endTimeUs;
        if (previousCueEndTimeUs == TimedCues.TIME_UNSET || previousCueEndTimeUs >= timeUs) {
            firstIndex--;
        }
        this.cues.subList(0, firstIndex).clear();
    }

    /**
     * Index of the first cue starting strictly after timeUs, or the list size if there is none.
     */
    public final int firstIndexAfter(long timeUs) {
        for (int i = 0; i < this.cues.size(); i++) {
            if (timeUs < ((TimedCues) this.cues.get(i)).startTimeUs) {
                return i;
            }
        }
        return this.cues.size();
    }

    /**
     * Returns the content of the last cue that started at or before timeUs, or an empty list when
     * no cue has started yet or that cue ended at or before timeUs.
     */
    @Override
    public BufferFactory getCuesAtTime(long timeUs) {
        int firstIndexAfter = firstIndexAfter(timeUs);
        if (firstIndexAfter == 0) {
            return RegularList.EMPTY;
        }
        TimedCues cue = (TimedCues) this.cues.get(firstIndexAfter - 1);
        long cueEndTimeUs = cue.endTimeUs;
        if (cueEndTimeUs != TimedCues.TIME_UNSET && timeUs >= cueEndTimeUs) {
            return RegularList.EMPTY;
        }
        return cue.cues;
    }
}
