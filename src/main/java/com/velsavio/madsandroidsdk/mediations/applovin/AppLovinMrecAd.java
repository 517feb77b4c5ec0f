/*
 * Represents an AppLovin MREC ad unit on top of the shared banner base, which receives the ad unit
 * id, the listener and the value 1, and fixes the MAX format to MREC.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import com.applovin.mediation.MaxAdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;
import com.velsavio.madsandroidsdk.mediations.admob.MediationBannerBase;

public final class AppLovinMrecAd extends MediationBannerBase implements IMediationAdMREC {
    public final MaxAdFormat adFormat;

    public AppLovinMrecAd(String adUnitId, IMediationAdBannerEventListener iMediationAdBannerEventListener) {
        super(adUnitId, iMediationAdBannerEventListener, 1);
        this.adFormat = MaxAdFormat.MREC;
    }

    /**
     * The result is always MREC, because the final field is assigned only once, in the
     * constructor.
     */
    @Override
    public MaxAdFormat getMaxAdFormat() {
        return this.adFormat;
    }
}
