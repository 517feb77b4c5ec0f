/*
 * Puts one number into the inherited extras and returns itself so that calls can chain.
 */
package com.lormetix.adn.metric;

import com.lormetix.adn.tracking.EventExtra;

/**
 * The time in milliseconds that the user spent away, sent as "duration".
 */
public class InlineReturnMetric extends EventExtra {
    public InlineReturnMetric setDuration(long durationMs) {
        put("duration", durationMs);
        return this;
    }
}
