// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ContentCallbacks;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.Mediation;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/** A loaded ad: the ad unit's adapter loaded it and shows it. */
public class RewardedInterstitialAd {
    private final String adUnitId;
    private final MediationRewardedAd ad;
    private final ContentCallbacks callbacks;

    RewardedInterstitialAd(String adUnitId, MediationRewardedAd ad, ContentCallbacks callbacks) {
        this.adUnitId = adUnitId;
        this.ad = ad;
        this.callbacks = callbacks;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        Mediation.<MediationRewardedAd, MediationRewardedAdCallback>load(context, adUnitId,
                (adapter, source, callback) -> adapter.loadRewardedInterstitialAd(new MediationRewardedAdConfiguration(context, source.serverParameters, Mediation.extras(request)), callback),
                (ad, callbacks) -> loadCallback.onAdLoaded(new RewardedInterstitialAd(adUnitId, ad, callbacks)),
                loadCallback::onAdFailedToLoad);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        callbacks.fullScreen = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        callbacks.reward = listener;
        ad.showAd(activity);
    }
}
