/*
 * Adds show to loading; a show listener hears the display's events.
 */
package com.moloco.sdk.publisher;

/**
 * A full-screen ad: loaded first, then shown.
 */
public interface InterstitialAd extends AdLoad {
    void show(InterstitialAdShowListener listener);
}
