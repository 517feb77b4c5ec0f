/*
 * Parses one key frame's JSON once and precomputes its timing. Missing numbers default to 0,
 * missing flags to false and a missing args array to an empty one, while interpolatorArgs stays
 * null when absent. cycle, offset and endTime are derived in the constructor, so readers can place
 * a time within the repeats without recomputing them.
 */
package com.lormetix.adn.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One key frame's timing and arguments, in milliseconds: it starts after delay, runs duration,
 * then repeats repeatCount times (forever when negative) with repeatDelay between runs;
 * alternating runs play every other repeat backwards. Parsed from
 * {"type", "args", "delay", "duration", "repeat", "repeatDelay", "alternate", "fillBack",
 * "interpolator", "interpolatorArgs"}.
 */
public class AnimationSpec {
    public final String type;
    public final JSONArray args;
    public final long delay;
    public final int duration;
    public final int repeatCount;
    public final int repeatDelay;
    public final boolean alternate;
    public final boolean fillBack;
    public final int interpolatorType;
    public final JSONArray interpolatorArgs;
    /** One run plus the pause after it. */
    public final int cycle;
    /** The end of the first run. */
    public final long offset;
    /** The end of the last run, or -1 when it repeats forever. */
    public final int endTime;

    public AnimationSpec(JSONObject json) {
        this.type = json.optString("type");
        JSONArray a = json.optJSONArray("args");
        this.args = a == null ? new JSONArray() : a;
        this.delay = json.optLong("delay", 0);
        this.duration = json.optInt("duration", 0);
        this.repeatCount = json.optInt("repeat", 0);
        this.repeatDelay = json.optInt("repeatDelay", 0);
        this.alternate = json.optBoolean("alternate", false);
        this.fillBack = json.optBoolean("fillBack", false);
        this.interpolatorType = json.optInt("interpolator", 0);
        this.interpolatorArgs = json.optJSONArray("interpolatorArgs");
        // For example, duration 300 and repeatDelay 50 give a cycle of 350.
        this.cycle = duration + repeatDelay;
        this.offset = delay + duration;
        // Worked example: delay 100, duration 300, repeat 2 and repeatDelay 50 give 100 + 300*3 +
        // 50*2 = 1100. The products are taken in long and narrowed to int only at the end.
        this.endTime = repeatCount < 0 ? -1 : (int) (delay + (long) duration * (repeatCount + 1) + (long) repeatDelay * repeatCount);
    }

    public boolean isAlternating() {
        return alternate;
    }

    /** Whether seeking backwards puts the frame back to its start instead of its last run's end. */
    public boolean returnsToStart() {
        return fillBack;
    }

    public JSONArray toArray() {
        return args;
    }
}
