/*
 * MREC ad for the AdMob mediation: construction passes straight through to MediationBannerBase,
 * and unlike the banner, getMaxAdFormat reports MaxAdFormat.MREC.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import com.applovin.mediation.MaxAdFormat;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;

public final class AdMobMrec extends MediationBannerBase implements IMediationAdMREC {
    public AdMobMrec(String adUnitId, IMediationAdBannerEventListener iMediationAdBannerEventListener, int adType) {
        super(adUnitId, iMediationAdBannerEventListener, adType);
    }

    @Override
    public MaxAdFormat getMaxAdFormat() {
        return MaxAdFormat.MREC;
    }
}
