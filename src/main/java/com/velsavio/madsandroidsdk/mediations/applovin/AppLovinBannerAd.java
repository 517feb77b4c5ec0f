/*
 * Represents an AppLovin banner ad unit on top of the shared banner base, which receives the ad
 * unit id, the listener and the value 1, and fixes the MAX format to BANNER.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import com.applovin.mediation.MaxAdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;
import com.velsavio.madsandroidsdk.mediations.admob.MediationBannerBase;

public final class AppLovinBannerAd extends MediationBannerBase implements IMediationAdBanner {
    public final MaxAdFormat adFormat;

    public AppLovinBannerAd(String adUnitId, IMediationAdBannerEventListener iMediationAdBannerEventListener) {
        super(adUnitId, iMediationAdBannerEventListener, 1);
        this.adFormat = MaxAdFormat.BANNER;
    }


    /**
     * The result is always BANNER, because the final field is assigned only once, in the
     * constructor.
     */
    @Override
    public MaxAdFormat getMaxAdFormat() {
        return adFormat;
    }
}
