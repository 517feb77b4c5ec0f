/*
 * Marker type, so interstitial loads accept only interstitial listeners.
 */
package com.lormetix.adn.ads.interstitial;

import com.lormetix.adn.ads.LormeTixAdListener;

public interface InterstitialAdListener extends LormeTixAdListener {
}
