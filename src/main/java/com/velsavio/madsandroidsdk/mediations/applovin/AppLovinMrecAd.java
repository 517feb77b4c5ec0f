package com.velsavio.madsandroidsdk.mediations.applovin;

import com.applovin.mediation.MaxAdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;
import com.velsavio.madsandroidsdk.mediations.admob.MediationBannerBase;

/**
 * MREC ad that reports the MREC format to the shared banner base.
 */
public final class AppLovinMrecAd extends MediationBannerBase implements IMediationAdMREC {
    public final MaxAdFormat adFormat;

    public AppLovinMrecAd(String str, IMediationAdBannerEventListener iMediationAdBannerEventListener) {
        super(str, iMediationAdBannerEventListener, 1);
        MaxAdFormat maxAdFormat = MaxAdFormat.MREC;
        this.adFormat = maxAdFormat;
    }

    @Override
    public MaxAdFormat getMaxAdFormat() {
        return this.adFormat;
    }
}
