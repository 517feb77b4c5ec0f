/*
 * Holds one MetricsRecorder, set once at construction in a final public field.
 */
package com.moloco.sdk.internal.services;

import com.moloco.sdk.acm.recorder.MetricsRecorder;

/**
 * The SDK's analytics: the timed steps go into the core's metrics recorder.
 */
public final class AnalyticsService {
    public final MetricsRecorder recorder;

    public AnalyticsService(MetricsRecorder recorder) {
        this.recorder = recorder;
    }
}
