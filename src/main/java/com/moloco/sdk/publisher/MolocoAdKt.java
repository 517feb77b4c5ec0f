/*
 * A static factory for MolocoAd. The private constructor prevents instances, and createAdInfo
 * passes its arguments through unchanged.
 */
package com.moloco.sdk.publisher;

/**
 * Builds the ad info handed to the publisher.
 */
public final class MolocoAdKt {
    private MolocoAdKt() {}

    /** The ad info of one bid: its ad unit, its price as the revenue, and its creative. */
    public static MolocoAd createAdInfo(String adUnitId, Float revenue, String creativeId) {
        return new MolocoAd(adUnitId, revenue, creativeId);
    }
}
