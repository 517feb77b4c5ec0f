/*
 * Holds the outcome of tracking one URL; the failure constructor keeps a message and forces cached
 * to false, while the success constructor takes cached from the caller.
 */
package com.vallania.sdk.base.common.model.api;

public final class TrackResult extends ApiResult {

    public final String trackUrl;

    public final boolean cached;

    public TrackResult(String trackUrl, String msg) {
        super(msg, false);
        this.trackUrl = trackUrl;
        this.cached = false;
    }

    /**
     * Passes an empty message.
     */
    public TrackResult(String trackUrl, boolean cached) {
        super("", true);
        this.trackUrl = trackUrl;
        this.cached = cached;
    }

    @Override
    public String toString() {
        return "TrackResult{" +
                "trackUrl='" + trackUrl + '\'' +
                ", cached=" + cached +
                ", success=" + success +
                ", errorMsg='" + errorMsg + '\'' +
                '}';
    }
}
