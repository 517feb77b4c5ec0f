// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ContentCallbacks;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Mediation;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

/** A loaded ad: the ad unit's adapter loaded it and shows it. */
public class InterstitialAd extends FullScreenAd {
    InterstitialAd(String adUnitId, MediationInterstitialAd ad, ContentCallbacks callbacks) {
        super(adUnitId, callbacks, ad::showAd);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        Mediation.<MediationInterstitialAd, MediationInterstitialAdCallback>load(context, adUnitId,
                (adapter, source, callback) -> adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, source.serverParameters, Mediation.extras(request, source)), callback),
                (ad, callbacks) -> loadCallback.onAdLoaded(new InterstitialAd(adUnitId, ad, callbacks)),
                loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
