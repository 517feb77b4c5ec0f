// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ContentCallbacks;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.Mediation;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

/** A loaded ad: the ad unit's adapter loaded it and shows it. */
public class AppOpenAd {
    private final String adUnitId;
    private final MediationAppOpenAd ad;
    private final ContentCallbacks callbacks;

    AppOpenAd(String adUnitId, MediationAppOpenAd ad, ContentCallbacks callbacks) {
        this.adUnitId = adUnitId;
        this.ad = ad;
        this.callbacks = callbacks;
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        Mediation.<MediationAppOpenAd, MediationAppOpenAdCallback>load(context, adUnitId,
                (adapter, source, callback) -> adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(context, source.serverParameters, Mediation.extras(request)), callback),
                (ad, callbacks) -> loadCallback.onAdLoaded(new AppOpenAd(adUnitId, ad, callbacks)),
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
