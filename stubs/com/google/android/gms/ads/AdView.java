// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/** A banner: the ad unit's adapter loads it, and its view is shown inside this one. */
public class AdView extends BaseAdView {
    private String adUnitId;
    /**
     * Defaults to BANNER here; in Google Mobile Ads the size starts unset, and loadAd throws
     * IllegalStateException until both it and the ad unit ID are set.
     */
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener;
    private MediationBannerAd bannerAd;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    public void setAdListener(AdListener listener) { this.listener = listener; }

    public AdListener getAdListener() { return listener; }

    public void loadAd(AdRequest request) {
        Mediation.<MediationBannerAd, MediationBannerAdCallback>load(getContext(), adUnitId,
                (adapter, source, callback) -> adapter.loadBannerAd(new MediationBannerAdConfiguration(getContext(), source.serverParameters, Mediation.extras(request, source), adSize), callback),
                (ad, adCallbacks) -> {
                    bannerAd = ad;
                    adCallbacks.listener = listener;
                    adCallbacks.paid = getOnPaidEventListener();
                    callbacks = adCallbacks;
                    removeAllViews();
                    View view = ad.getView();
                    if (view.getParent() == null) {
                        addView(view);
                    }
                    if (listener != null) listener.onAdLoaded();
                },
                error -> {
                    if (listener != null) listener.onAdFailedToLoad(error);
                });
    }

    public void destroy() {
        removeAllViews();
        bannerAd = null;
        callbacks = null;
    }
}
