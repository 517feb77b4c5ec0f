// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ContentCallbacks;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.Mediation;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/** A loaded ad: the ad unit's adapter loaded it and shows it. */
public class InterstitialAd {
    private final String adUnitId;
    private final MediationInterstitialAd ad;
    private final ContentCallbacks callbacks;

    InterstitialAd(String adUnitId, MediationInterstitialAd ad, ContentCallbacks callbacks) {
        this.adUnitId = adUnitId;
        this.ad = ad;
        this.callbacks = callbacks;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Mediation.<MediationInterstitialAd, MediationInterstitialAdCallback>load(context, adUnitId,
                (adapter, source, callback) -> adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, source.serverParameters, Mediation.extras(request)), callback),
                (ad, callbacks) -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId, ad, callbacks)),
                loadCallback::onAdFailedToLoad);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        callbacks.fullScreen = callback;
    }

    public void show(Activity activity) {
        ad.showAd(activity);
    }
}
