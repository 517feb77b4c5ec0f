/*
 * Ties the full-screen base class to the interstitial format. format() names the format, and
 * loadAd narrows the listener type to InterstitialAdListener before handing off to the base load.
 */
package com.lormetix.adn.ads.interstitial;

import android.content.Context;

import com.lormetix.adn.ads.AdConfig;
import com.lormetix.adn.ads.FullScreenAd;
import com.lormetix.adn.ads.LormeTixAdFormat;

public class InterstitialAd extends FullScreenAd {
    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    protected LormeTixAdFormat format() {
        return LormeTixAdFormat.INTERSTITIAL;
    }

    public void loadAd(AdConfig config, InterstitialAdListener listener) {
        load(config, listener);
    }
}
