/*
 * Immutable holder of an ad's unit id, revenue and creative id, where only the unit id has a
 * getter.
 */
package com.moloco.sdk.publisher;

/**
 * What the publisher learns of a loaded or shown ad: its ad unit, its revenue and its creative.
 */
public final class MolocoAd {
    private final String adUnitId;
    private final Float revenue;
    private final String creativeId;

    public MolocoAd(String adUnitId, Float revenue, String creativeId) {
        this.adUnitId = adUnitId;
        this.revenue = revenue;
        this.creativeId = creativeId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public String toString() {
        // Revenue is a boxed Float, so an absent price prints as null, for example
        // MolocoAd(adUnitId=u1, revenue=null, creativeId=c).
        return "MolocoAd(adUnitId=" + adUnitId + ", revenue=" + revenue + ", creativeId=" + creativeId + ')';
    }
}
