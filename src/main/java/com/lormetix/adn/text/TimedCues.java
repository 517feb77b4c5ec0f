/*
 * Copies the cue list into the stored cue container, sharing one empty instance for empty input,
 * and works out the end time once.
 */
package com.lormetix.adn.text;

import unnamed.BufferFactory;
import unnamed.RegularList;

import java.util.List;

/**
 * Cues shown together from startTimeUs for durationUs; an unset duration
 * (-9223372036854775807) leaves the end unset too.
 */
public class TimedCues {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final BufferFactory cues;
    public final long startTimeUs;
    public final long durationUs;
    public final long endTimeUs;

    public TimedCues(List cues, long startTimeUs, long durationUs) {
        this.cues = cues.isEmpty() ? RegularList.EMPTY : new RegularList(cues.toArray());
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
        // TIME_UNSET in either input makes the end unset instead of adding to the sentinel; start
        // 1000000 with duration 500000 ends at 1500000.
        this.endTimeUs = startTimeUs == TIME_UNSET || durationUs == TIME_UNSET ? TIME_UNSET : startTimeUs + durationUs;
    }
}
