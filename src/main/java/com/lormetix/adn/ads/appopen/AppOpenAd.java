/*
 * Ties the full-screen base class to the app-open format. format() names the format, and loadAd
 * narrows the listener type to AppOpenAdListener before handing off to the base load.
 */
package com.lormetix.adn.ads.appopen;

import android.content.Context;

import com.lormetix.adn.ads.AdConfig;
import com.lormetix.adn.ads.FullScreenAd;
import com.lormetix.adn.ads.LormeTixAdFormat;

public class AppOpenAd extends FullScreenAd {
    public AppOpenAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    protected LormeTixAdFormat format() {
        return LormeTixAdFormat.APP_OPEN;
    }

    public void loadAd(AdConfig config, AppOpenAdListener listener) {
        load(config, listener);
    }
}
