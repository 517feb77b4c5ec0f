/*
 * Created at a start time and closed by stop; durationMs is -1 until then.
 */
package com.moloco.sdk.acm;

/**
 * One timed step of the SDK for its operational metrics: its name, when it started (ms since the
 * epoch), and once stopped how long it took and whether it succeeded.
 */
public final class MetricsReport {
    public final String name;
    public final long startTimeMs;
    public long durationMs = -1;
    public boolean success;

    public MetricsReport(String name, long startTimeMs) {
        this.name = name;
        this.startTimeMs = startTimeMs;
    }

    public void stop(boolean success) {
        // Uses the wall clock, so startTimeMs must come from it too; started at 1000 and stopped
        // at 1250 gives 250.
        this.durationMs = System.currentTimeMillis() - startTimeMs;
        this.success = success;
    }
}
