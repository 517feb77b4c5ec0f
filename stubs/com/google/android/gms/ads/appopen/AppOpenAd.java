// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ContentCallbacks;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.Mediation;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

/** A loaded ad: the ad unit's adapter loaded it and shows it. */
public class AppOpenAd extends FullScreenAd {
    AppOpenAd(String adUnitId, MediationAppOpenAd ad, ContentCallbacks callbacks) {
        super(adUnitId, callbacks, ad::showAd);
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback loadCallback) {
        Mediation.<MediationAppOpenAd, MediationAppOpenAdCallback>load(context, adUnitId,
                (adapter, source, callback) -> adapter.loadAppOpenAd(new MediationAppOpenAdConfiguration(context, source.serverParameters, Mediation.extras(request, source)), callback),
                (ad, callbacks) -> loadCallback.onAdLoaded(new AppOpenAd(adUnitId, ad, callbacks)),
                loadCallback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
