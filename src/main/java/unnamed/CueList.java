/*
 * Keeps TimedCues in a list ordered by start time and, for a playback position, answers which cue
 * payload is active and when the output next or last changes. addCue keeps the order that the
 * other queries rely on for their linear scans from the front. The float-and-renderer constructor
 * fills the same list with FloatItem values instead, which only get(index) expects. Each method
 * casts elements to the type it needs.
 */
package unnamed;

import com.lormetix.adn.cue.CueIndex;
import com.lormetix.adn.text.TimedCues;

import java.util.ArrayList;

public final class CueList implements CueIndex, ViewFilter {
    public final ArrayList cues;

    public CueList() {
        this.cues = new ArrayList();
    }

    public CueList(ArrayList list) {
        this.cues = list;
    }

    public CueList(float duration, AnimationVector renderer) {
        // Creates one FloatItem per renderer index from 0 up to getSize(), each paired with the
        // same duration. The list is presized from the range size.
        kotlin.ranges.a range = RangeUtils.until(0, renderer.getSize());
        ArrayList cueList = new ArrayList(CollectionUtils.collectionSizeOrDefault(range, 10));
        IntRangeIterator iterator = range.iterator();
        while (iterator.hasNext) {
            int index = iterator.nextInt();
            cueList.add(new FloatItem(duration, renderer.get(index)));
        }
        cues = cueList;
    }

    @Override
    public final boolean addCue(TimedCues cue, long currentPosition) {
        long cueStartTime = cue.startTimeUs;
        // Cues without a start time are rejected, because the ordering depends on it.
        Preconditions.checkArgument(cueStartTime != TimedCues.TIME_UNSET);

        boolean isActiveCue = false;
        if (cueStartTime <= currentPosition) {
            long cueEndTime = cue.endTimeUs;
            if (cueEndTime == TimedCues.TIME_UNSET || currentPosition < cueEndTime) {
                isActiveCue = true;
            }
        }

        // Scans from the end for the last cue starting at or before the new one, so a cue with an
        // equal start goes after the existing ones. A later-starting cue that has already begun by
        // currentPosition supersedes the new cue, which is then reported inactive. With cues
        // starting at 0 and 5, adding one starting at 3 at position 6 inserts it at index 1 and
        // returns false.
        int insertIndex = cues.size() - 1;
        while (insertIndex >= 0) {
            if (cueStartTime >= ((TimedCues) cues.get(insertIndex)).startTimeUs) {
                cues.add(insertIndex + 1, cue);
                return isActiveCue;
            }
            if (((TimedCues) cues.get(insertIndex)).startTimeUs <= currentPosition) {
                isActiveCue = false;
            }
            insertIndex--;
        }

        cues.add(0, cue);
        return isActiveCue;
    }

    @Override
    public final BufferFactory getCuesAtTime(long currentPosition) {
        BufferFactory emptyList;
        // Only the latest cue starting at or before currentPosition is considered. Its payload is
        // returned while its end is unset or not yet reached, and the empty list otherwise.
        int index = findIndexOfFirstCueAfter(currentPosition);
        if (index == 0) {
            emptyList = RegularList.EMPTY;
        } else {
            TimedCues candidate = (TimedCues) cues.get(index - 1);
            long endTime = candidate.endTimeUs;
            if (endTime != TimedCues.TIME_UNSET && currentPosition >= endTime) {
                emptyList = RegularList.EMPTY;
            } else {
                return candidate.cues;
            }
        }
        return emptyList;
    }

    @Override
    public final long getNextCueTime(long currentPosition) {
        long nextTime;
        if (cues.isEmpty()) {
            // Long.MIN_VALUE means no later change point exists.
            nextTime = Long.MIN_VALUE;
        } else if (currentPosition < ((TimedCues) cues.get(0)).startTimeUs) {
            nextTime = ((TimedCues) cues.get(0)).startTimeUs;
        } else {
            int index = 1;
            while (index < cues.size()) {
                TimedCues cue = (TimedCues) cues.get(index);
                long cueStartTime = cue.startTimeUs;
                if (currentPosition < cueStartTime) {
                    TimedCues previousCue = (TimedCues) cues.get(index - 1);
                    long previousCueEndTime = previousCue.endTimeUs;
                    // A gap after the previous cue ends counts as a change. With a cue at [0,4)
                    // and one starting at 10, position 2 gives 4 but position 5 gives 10.
                    if (previousCueEndTime != TimedCues.TIME_UNSET && previousCueEndTime > currentPosition && previousCueEndTime < cueStartTime) {
                        return previousCueEndTime;
                    } else {
                        return cueStartTime;
                    }
                } else {
                    index++;
                    continue;
                }
            }
            TimedCues lastCue = (TimedCues) ResultUtils.last(cues);
            long lastCueEndTime = lastCue.endTimeUs;
            // Past the last start, the only change left is the last cue's end, if it is set and
            // still ahead.
            if (lastCueEndTime != TimedCues.TIME_UNSET && currentPosition < lastCueEndTime) {
                nextTime = lastCueEndTime;
            } else {
                nextTime = Long.MIN_VALUE;
            }
        }
        return nextTime;
    }

    @Override
    public final long getPreviousCueTime(long currentPosition) {
        long previousTime;
        if (cues.isEmpty() || currentPosition < ((TimedCues) cues.get(0)).startTimeUs) {
            previousTime = TimedCues.TIME_UNSET;
        } else {
            int index = 1;
            while (index < cues.size()) {
                TimedCues cue = (TimedCues) cues.get(index);
                long cueStartTime = cue.startTimeUs;
                // An exact hit on a later cue's start returns that start. Otherwise the result is
                // the previous cue's end once it has passed, or else its start. With [0,4) and a
                // cue at 10, position 6 gives 4 and position 3 gives 0.
                if (currentPosition == cueStartTime) {
                    return cueStartTime;
                } else if (currentPosition < cueStartTime) {
                    TimedCues previousCue = (TimedCues) cues.get(index - 1);
                    long previousCueEndTime = previousCue.endTimeUs;
                    if (previousCueEndTime != TimedCues.TIME_UNSET && previousCueEndTime <= currentPosition) {
                        return previousCueEndTime;
                    } else {
                        return previousCue.startTimeUs;
                    }
                } else {
                    index++;
                    continue;
                }
            }
            TimedCues lastCue = (TimedCues) ResultUtils.last(cues);
            long lastCueEndTime = lastCue.endTimeUs;
            if (lastCueEndTime != TimedCues.TIME_UNSET && currentPosition >= lastCueEndTime) {
                previousTime = lastCueEndTime;
            } else {
                previousTime = lastCue.startTimeUs;
            }
        }
        return previousTime;
    }

    @Override
    public final void clear() {
        cues.clear();
    }

    @Override
    public final void discardBefore(long currentPosition) {
        int index = findIndexOfFirstCueAfter(currentPosition);
        // Removes every cue starting at or before currentPosition, including one that is still
        // active.
        if (index > 0) {
            cues.subList(0, index).clear();
        }
    }

    /**
     * Returns the index of the first cue whose start is strictly after currentPosition, or size
     * when there is none. For starts 0, 5, 5 at position 5, it returns 3.
     */
    public final int findIndexOfFirstCueAfter(long currentPosition) {
        int index = 0;
        while (index < cues.size()) {
            if (currentPosition < ((TimedCues) cues.get(index)).startTimeUs) {
                return index;
            }
            index++;
        }
        return cues.size();
    }

    @Override
    public final ItemHolder get(int index) {
        // Valid only when the list was built with FloatItem values. TimedCues entries fail this
        // cast.
        return (FloatItem) cues.get(index);
    }
}
