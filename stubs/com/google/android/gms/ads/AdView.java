// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/** A banner: the ad unit's adapter loads it, and its view is shown inside this one. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private final ContentCallbacks callbacks = new ContentCallbacks();
    private MediationBannerAd bannerAd;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    public AdSize getAdSize() { return adSize; }

    public void setAdListener(AdListener listener) { callbacks.listener = listener; }

    public void loadAd(AdRequest request) {
        Mediation.withAdapter(getContext(), adUnitId, new Mediation.Ready() {
            @Override
            public void run(Adapter adapter, Mediation.Source source) {
                adapter.loadBannerAd(new MediationBannerAdConfiguration(getContext(), source.serverParameters, Mediation.extras(request), adSize),
                        new MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>() {
                            @Override
                            public MediationBannerAdCallback onSuccess(MediationBannerAd ad) {
                                bannerAd = ad;
                                removeAllViews();
                                View view = ad.getView();
                                if (view.getParent() == null) {
                                    addView(view);
                                }
                                if (callbacks.listener != null) callbacks.listener.onAdLoaded();
                                return callbacks;
                            }

                            @Override
                            public void onFailure(AdError error) {
                                if (callbacks.listener != null) callbacks.listener.onAdFailedToLoad(Mediation.toLoadAdError(error));
                            }
                        });
            }

            @Override
            public void fail(AdError error) {
                if (callbacks.listener != null) callbacks.listener.onAdFailedToLoad(Mediation.toLoadAdError(error));
            }
        });
    }

    public void destroy() {
        removeAllViews();
        bannerAd = null;
    }
}
