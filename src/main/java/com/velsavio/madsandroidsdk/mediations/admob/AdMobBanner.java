/*
 * Banner ad for the AdMob mediation: MediationBannerBase receives the ad unit, event listener and
 * ad type unchanged, and this class only reports AppLovin's MaxAdFormat.BANNER as its format.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import com.applovin.mediation.MaxAdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

public final class AdMobBanner extends MediationBannerBase implements IMediationAdBanner {
    public AdMobBanner(String adUnitId, IMediationAdBannerEventListener iMediationAdBannerEventListener, int adType) {
        super(adUnitId, iMediationAdBannerEventListener, adType);
    }

    @Override
    public MaxAdFormat getMaxAdFormat() {
        return MaxAdFormat.BANNER;
    }
}
