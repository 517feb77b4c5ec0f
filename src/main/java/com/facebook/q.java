/*
 * Reports AdMob paid events for the owner it wraps. It converts the value from micros to an amount
 * in the event's currency and attaches ad info built from the owner's current response. Kind
 * decides how the owner is cast and where that response info comes from.
 */
package com.facebook;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd;
import com.velsavio.madsandroidsdk.mediations.admob.MediationBannerBase;

/**
 * An AdMob ad's paid events as impressions with revenue: kind 7 for a banner or MREC, kind 8 for an
 * interstitial. The value comes in micros of its currency.
 */
public final class q implements OnPaidEventListener {
    public final Object owner;
    public final int kind;

    public q(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        // Dividing by one million turns, for example, 1,500,000 micros into 1.5.
        double revenue = adValue.getValueMicros() / 1000000.0d;
        // Every kind other than 7 is treated as an interstitial, so an unexpected kind fails at
        // the interstitial cast.
        if (kind == 7) {
            MediationBannerBase banner = (MediationBannerBase) owner;
            AdView adView = (AdView) banner.adView;
            // Without an ad view, the response info is null and k.e builds info from the owner
            // alone.
            ResponseInfo responseInfo = adView != null ? adView.getResponseInfo() : null;
            banner.onAdImpressionRegistered(com.facebook.appevents.k.e(banner, responseInfo), adValue.getCurrencyCode(), revenue);
        } else {
            AdMobInterstitialAd interstitial = (AdMobInterstitialAd) owner;
            InterstitialAd ad = interstitial.getInterstitialAd();
            interstitial.onAdImpressionRegistered(com.facebook.appevents.k.e(interstitial, ad != null ? ad.getResponseInfo() : null), adValue.getCurrencyCode(), revenue);
        }
    }
}
