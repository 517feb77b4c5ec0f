package com.moloco.sdk.publisher;

/**
 * A full-screen ad that rewards the user: loaded first, then shown.
 */
public interface RewardedInterstitialAd extends AdLoad {
}
