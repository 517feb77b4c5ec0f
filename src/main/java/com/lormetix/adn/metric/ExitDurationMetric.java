/*
 * Stores the value through EventExtra.put and returns this same object so it can be chained.
 */
package com.lormetix.adn.metric;

import com.lormetix.adn.tracking.EventExtra;

/**
 * The time in milliseconds that the user spent away, sent as "duration".
 */
public class ExitDurationMetric extends EventExtra {
    public ExitDurationMetric setDuration(long durationMs) {
        put("duration", durationMs);
        return this;
    }
}
