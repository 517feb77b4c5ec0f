// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ContentCallbacks;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Mediation;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;

/** A loaded ad: the ad unit's adapter loaded it and shows it. */
public class RewardedInterstitialAd extends FullScreenAd {
    RewardedInterstitialAd(String adUnitId, MediationRewardedAd ad, ContentCallbacks callbacks) {
        super(adUnitId, callbacks, ad::showAd);
    }

    /**
     * Unlike the SDK, whose load rejects a call made off the main thread, this stub's load never
     * checks the thread and passes the request straight to the adapter's
     * loadRewardedInterstitialAd.
     */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        Mediation.<MediationRewardedAd, MediationRewardedAdCallback>load(context, adUnitId,
                (adapter, source, callback) -> adapter.loadRewardedInterstitialAd(new MediationRewardedAdConfiguration(context, source.serverParameters, Mediation.extras(request, source)), callback),
                (ad, callbacks) -> loadCallback.onAdLoaded(new RewardedInterstitialAd(adUnitId, ad, callbacks)),
                loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, listener);
    }
}
