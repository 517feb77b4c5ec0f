/*
 * Only onAdLoaded must be implemented. Every other event has an empty default, so a listener
 * simply ignores any event it does not override.
 */
package com.lormetix.adn.ads;

/**
 * The events of one ad, shared by every format's listener.
 */
public interface LormeTixAdListener {
    void onAdLoaded(LormeTixAd ad);

    default void onAdFailed(LormeTixAdError error) {
    }

    default void onAdShowFailed(LormeTixAd ad, LormeTixAdError error) {
    }

    default void onAdImpression(LormeTixAd ad) {
    }

    default void onAdClicked(LormeTixAd ad) {
    }

    default void onAdDismissed(LormeTixAd ad) {
    }
}
