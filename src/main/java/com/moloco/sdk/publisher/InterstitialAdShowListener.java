/*
 * Click, hide and show success receive the ad's info, while a show failure receives only the
 * error.
 */
package com.moloco.sdk.publisher;

/**
 * Hears what happens while a full-screen ad is shown.
 */
public interface InterstitialAdShowListener {
    void onAdClicked(MolocoAd molocoAd);

    void onAdHidden(MolocoAd molocoAd);

    void onAdShowFailed(MolocoAdError molocoAdError);

    void onAdShowSuccess(MolocoAd molocoAd);
}
