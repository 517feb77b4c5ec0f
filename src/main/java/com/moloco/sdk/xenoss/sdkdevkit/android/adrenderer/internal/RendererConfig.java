/*
 * Immutable record of an ad id and seven tracking values kept as untyped Objects. Nothing is
 * checked or copied, and the last four match the four fields of TrackingState.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal;

/**
 * The config of an ad's renderer: the ad's id and its tracking (impression, click, close, start,
 * progress, completion, error), each absent (null) when the ad has none.
 */
public final class RendererConfig {
    public final String adId;
    public final Object impressionTracking;
    public final Object clickTracking;
    public final Object closeTracking;
    public final Object startTracking;
    public final Object progressTracking;
    public final Object completeTracking;
    public final Object errorTracking;

    /**
     * All seven tracking parameters are Object, so swapped arguments still compile; the order is
     * impression, click, close, start, progress, complete, error.
     */
    public RendererConfig(String adId, Object impressionTracking, Object clickTracking, Object closeTracking, Object startTracking,
            Object progressTracking, Object completeTracking, Object errorTracking) {
        this.adId = adId;
        this.impressionTracking = impressionTracking;
        this.clickTracking = clickTracking;
        this.closeTracking = closeTracking;
        this.startTracking = startTracking;
        this.progressTracking = progressTracking;
        this.completeTracking = completeTracking;
        this.errorTracking = errorTracking;
    }
}
