/*
 * getEventTime and getEventTimeCount let callers walk the times by index, from 0 to the count
 * minus one.
 */
package unnamed;

import java.util.List;

/**
 * Cues that change at event times: the cues at a time, the event times in order, and the index of
 * the first event after a time (-1 when there is none).
 */
public interface SeekableSource {
    List getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);
}
