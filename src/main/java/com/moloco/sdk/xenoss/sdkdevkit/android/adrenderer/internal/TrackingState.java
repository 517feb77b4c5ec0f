/*
 * Four untyped final fields set once by the constructor, with nulls stored as given.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

/**
 * The tracking of a video ad's start, progress, completion and error, as its config gives them.
 */
public final class TrackingState {
    public final Object startTracking;
    public final Object progressTracking;
    public final Object completeTracking;
    public final Object errorTracking;

    /**
     * Every parameter is Object, so the compiler does not check their order: start, progress,
     * complete, error.
     */
    public TrackingState(Object startTracking, Object progressTracking, Object completeTracking, Object errorTracking) {
        this.startTracking = startTracking;
        this.progressTracking = progressTracking;
        this.completeTracking = completeTracking;
        this.errorTracking = errorTracking;
    }
}
