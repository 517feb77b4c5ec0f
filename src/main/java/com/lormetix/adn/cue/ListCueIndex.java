/*
 * Keeps cues sorted by start time and lets them overlap, so every cue whose interval contains a
 * given time is shown together. An interval is half-open: a cue covers its start up to, but not
 * including, endTimeUs. getCuesAtTime merges the content of all covering cues in cueSorter order.
 * The next and previous time queries look at both the starts and the ends of overlapping cues.
 */
package com.lormetix.adn.cue;

import com.lormetix.adn.base.Checks;
import com.lormetix.adn.text.TimedCues;

import java.util.ArrayList;
import java.util.List;

import unnamed.NaturalOrdering;
import unnamed.BufferFactory;
import unnamed.ByteOutputBuffer;
import unnamed.CombinedSortOrder;
import unnamed.CueKeyFunction;
import unnamed.KeyedSortOrder;
import unnamed.RegularList;
import unnamed.SortOrder;
import unnamed.TieBreakOrder;

public final class ListCueIndex implements CueIndex {
    /**
     * Orders cues by the first keyed order and uses the second only to break ties; it is built
     * once in the static block.
     */
    public static final SortOrder cueSorter;
    /**
     * Sorted by startTimeUs ascending; cues with equal starts keep insertion order.
     */
    public final List cues = new ArrayList();

    static {
        CueKeyFunction startKey = new CueKeyFunction(20);

        KeyedSortOrder startOrdering = new KeyedSortOrder(startKey, NaturalOrdering.INSTANCE);
        CueKeyFunction endKey = new CueKeyFunction(21);


        KeyedSortOrder endOrdering = new KeyedSortOrder(endKey, TieBreakOrder.INSTANCE);

        cueSorter = new CombinedSortOrder(startOrdering, endOrdering);
    }

    /**
     * Scans from the front until a cue starts after timeUs, since no later cue can cover that
     * time. Example: cues [0,300), [100,200) and [400,500) at 150: the first two are collected,
     * sorted with cueSorter, and their cue lists are joined.
     */
    @Override
    public BufferFactory getCuesAtTime(long timeUs) {
        if (!this.cues.isEmpty() && timeUs >= ((TimedCues) this.cues.get(0)).startTimeUs) {
            ArrayList cuesAtTime = new ArrayList();
            for (int i = 0; i < this.cues.size(); i++) {
                TimedCues cueInfo = (TimedCues) this.cues.get(i);
                if (timeUs >= cueInfo.startTimeUs && timeUs < cueInfo.endTimeUs) {
                    cuesAtTime.add(cueInfo);
                }
                if (timeUs < cueInfo.startTimeUs) {
                    break;
                }
            }
            RegularList sortedCuesAtTime = BufferFactory.sortedCopyOf(cueSorter, cuesAtTime);
            ByteOutputBuffer cuesAtTimeBuilder = BufferFactory.builder();
            for (int i = 0; i < sortedCuesAtTime.count; i++) {
                TimedCues cueInfo = (TimedCues) sortedCuesAtTime.get(i);

                cuesAtTimeBuilder.addAll(cueInfo.cues);
            }
            return cuesAtTimeBuilder.build();
        }
        return RegularList.EMPTY;
    }

    /**
     * Returns the earlier of two times: the soonest end of a cue already showing, or the start of
     * the first later cue. Example: cues [0,300), [100,200) and [400,500) at 150 give ends 300 and
     * 200 and then start 400, so 200 is returned.
     */
    @Override
    public long getNextCueTime(long timeUs) {
        // TIME_UNSET means "none found yet". The method itself returns Long.MIN_VALUE
        // for none.
        long nextCueTime = TimedCues.TIME_UNSET;
        int i = 0;
        while (true) {
            if (i >= this.cues.size()) {
                break;
            }
            long cueStartTimeUs = ((TimedCues) this.cues.get(i)).startTimeUs;
            long cueEndTimeUs = ((TimedCues) this.cues.get(i)).endTimeUs;
            if (timeUs < cueStartTimeUs) {
                if (nextCueTime == TimedCues.TIME_UNSET) {
                    nextCueTime = cueStartTimeUs;
                } else {
                    nextCueTime = Math.min(nextCueTime, cueStartTimeUs);
                }
                // Later cues start even later, so the scan can stop here.
                break;
            } else {
                if (timeUs < cueEndTimeUs) {
                    if (nextCueTime == TimedCues.TIME_UNSET) {
                        nextCueTime = cueEndTimeUs;
                    } else {
                        nextCueTime = Math.min(nextCueTime, cueEndTimeUs);
                    }
                }
                i++;
            }
        }
        if (nextCueTime != TimedCues.TIME_UNSET) {
            return nextCueTime;
        }
        return Long.MIN_VALUE;
    }

    /**
     * Returns the latest start or end at or before timeUs among cues started by then, or
     * TIME_UNSET if timeUs precedes the first cue. Example: cues [0,300) and [100,200) at 250 give
     * start 0 and then end 200, so 200 is returned.
     */
    @Override
    public long getPreviousCueTime(long timeUs) {
        if (!this.cues.isEmpty() && timeUs >= ((TimedCues) this.cues.get(0)).startTimeUs) {
            long previousCueTime = ((TimedCues) this.cues.get(0)).startTimeUs;
            for (int i = 0; i < this.cues.size(); i++) {
                long cueStartTimeUs = ((TimedCues) this.cues.get(i)).startTimeUs;
                long cueEndTimeUs = ((TimedCues) this.cues.get(i)).endTimeUs;
                if (cueEndTimeUs <= timeUs) {
                    previousCueTime = Math.max(previousCueTime, cueEndTimeUs);
                } else if (cueStartTimeUs > timeUs) {
                    return previousCueTime;
                } else {
                    previousCueTime = Math.max(previousCueTime, cueStartTimeUs);
                }
            }
            return previousCueTime;
        }
        return TimedCues.TIME_UNSET;
    }

    /**
     * Removes cues that started and ended strictly before timeUs, so a cue ending exactly at
     * timeUs is kept; the scan stops at the first cue starting after timeUs.
     */
    @Override
    public void discardBefore(long timeUs) {
        for (int i = 0; i < this.cues.size(); i++) {
            long cueStartTimeUs = ((TimedCues) this.cues.get(i)).startTimeUs;
            if (timeUs > cueStartTimeUs && timeUs > ((TimedCues) this.cues.get(i)).endTimeUs) {
                this.cues.remove(i);
                // Steps back because remove shifts the next cue into index i.
                i--;
            } else if (timeUs < cueStartTimeUs) {
                return;
            }
        }
    }

    public static Long getTimeKey(TimedCues cueInfo) {
        return cueInfo.durationUs;
    }

    /**
     * Returns whether the new cue covers presentationTimeUs. Because cues here overlap, a later
     * cue does not make it inactive. The cue is inserted after the last cue with an equal or
     * earlier start.
     */
    @Override
    public boolean addCue(TimedCues cueInfo, long presentationTimeUs) {
        boolean isActive;
        Checks.checkArgument(cueInfo.startTimeUs != TimedCues.TIME_UNSET);
        Checks.checkArgument(cueInfo.durationUs != TimedCues.TIME_UNSET);
        if (cueInfo.startTimeUs <= presentationTimeUs && presentationTimeUs < cueInfo.endTimeUs) {
            isActive = true;
        } else {
            isActive = false;
        }
        for (int i = this.cues.size() - 1; i >= 0; i--) {
            if (cueInfo.startTimeUs >= ((TimedCues) this.cues.get(i)).startTimeUs) {
                this.cues.add(i + 1, cueInfo);
                return isActive;
            }
        }
        this.cues.add(0, cueInfo);
        return isActive;
    }

    public static Long getStartKey(TimedCues cueInfo) {
        return cueInfo.startTimeUs;
    }

    @Override
    public void clear() {
        this.cues.clear();
    }
}
