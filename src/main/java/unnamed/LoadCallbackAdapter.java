/*
 * Receives the result of a Google Mobile Ads interstitial load and passes it to the owning
 * AdMobInterstitialAd. owner must be that type, or the cast throws ClassCastException. A loaded ad
 * is stored before onAdLoaded is called. A failure first clears any earlier ad and then reports
 * through onAdLoadFailed. kind is stored but is not read here.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd;

/**
 * The interstitial load's answer for an AdMob interstitial (kind 2): a loaded ad is kept and
 * reported with its response's info; a failure clears the ad and reports the error.
 */
public final class LoadCallbackAdapter extends InterstitialAdLoadCallback {
    public final Object owner;
    public final int kind;

    public LoadCallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdMobInterstitialAd interstitial = (AdMobInterstitialAd) owner;
        // Stored before the report, so the interstitial already holds the new ad while onAdLoaded
        // runs.
        interstitial.setInterstitialAd(ad);
        interstitial.onAdLoaded(com.facebook.appevents.k.e(interstitial, ad.getResponseInfo()));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        AdMobInterstitialAd interstitial = (AdMobInterstitialAd) owner;
        // Clearing first means a failed load never leaves an earlier ad in place.
        interstitial.setInterstitialAd(null);
        interstitial.onAdLoadFailed(com.facebook.appevents.k.e(interstitial, error.getResponseInfo()), com.facebook.appevents.k.j(error));
    }
}
