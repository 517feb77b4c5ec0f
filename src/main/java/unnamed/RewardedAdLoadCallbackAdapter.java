/*
 * Routes rewarded ad load results to one of three owner types chosen by kind. For kinds 0 and 1, a
 * failure goes to the owner's listener as a code and text. A loaded ad is announced, given the
 * owner's full-screen content callback and stored in its ad holder. For other kinds the ad is kept
 * on the AdMobRewardedVideo and reported with mediation details taken from its response info.
 */
package unnamed;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;

import kotlin.text.StringsKt;

/**
 * Kinds 0 and 1 report to RewardedAdLoader and AltRewardedAdLoader in the same way. Any other kind
 * casts the owner to AdMobRewardedVideo.
 */
public final class RewardedAdLoadCallbackAdapter extends RewardedAdLoadCallback {
    public final int kind;
    public final Object owner;

    public RewardedAdLoadCallbackAdapter(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        int kind = this.kind;
        final Object owner = this.owner;
        switch (kind) {
            case 0:
                // The base callback runs first, then the listener gets the error code and
                // error.toString().
                super.onAdFailedToLoad(error);
                ((RewardedAdLoader) owner).listener.onAdFailedToLoad(error.getCode(), error.toString());
                break;
            case 1:
                super.onAdFailedToLoad(error);
                ((AltRewardedAdLoader) owner).listener.onAdFailedToLoad(error.getCode(), error.toString());
                break;
            default:
                // getClass() throws NullPointerException on a null error before the owner is
                // touched.
                error.getClass();
                com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo rewardedVideo = (com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo) owner;
                // The stored ad is cleared before onAdLoadFailed runs, so a failed load leaves no
                // earlier ad in place.
                rewardedVideo.rewardedAd = null;
                rewardedVideo.onAdLoadFailed(com.facebook.appevents.k.e(rewardedVideo, error.getResponseInfo()),
                        com.facebook.appevents.k.j(error));
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                super.onAdLoaded(ad);
                RewardedAdLoader rewardedAdLoader = (RewardedAdLoader) owner;
                rewardedAdLoader.listener.onAdLoaded();
                // The content callback is attached before the ad goes into adHolder, so the stored
                // ad is already wired to it. listener.onAdLoaded has fired before either step.
                ad.setFullScreenContentCallback(rewardedAdLoader.contentCallback);
                rewardedAdLoader.adHolder.ad = ad;
                // loadListener is optional and is told last, once the ad is in the holder.
                AdLoadListener loadListener = rewardedAdLoader.loadListener;
                if (loadListener != null) {
                    loadListener.onAdLoaded();
                }
                break;
            case 1:
                super.onAdLoaded(ad);
                AltRewardedAdLoader altLoader = (AltRewardedAdLoader) owner;
                altLoader.listener.onAdLoaded();
                ad.setFullScreenContentCallback(altLoader.contentCallback);
                altLoader.adHolder.ad = ad;
                AdLoadListener altLoadListener = altLoader.loadListener;
                if (altLoadListener != null) {
                    altLoadListener.onAdLoaded();
                }
                break;
            default:
                ad.getClass();
                final com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo rewardedVideo = (com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo) owner;
                // The ad is stored before onAdLoaded runs, so the owner already holds it while
                // handling the event.
                rewardedVideo.rewardedAd = ad;
                ResponseInfo responseInfo = ad.getResponseInfo();
                MediationAdInfo adInfo;
                if (responseInfo != null) {
                    // Null or empty names pass through unchanged. A name that contains "amazon" in
                    // any case has every "admob" removed, matched with case: "x.amazon.admob.A"
                    // becomes "x.amazon..A", while "x.Amazon.AdMob.A" keeps its "AdMob".
                    String adapterClassName = responseInfo.getMediationAdapterClassName();
                    String mediationAdapter = adapterClassName;
                    if (adapterClassName != null) {
                        mediationAdapter = adapterClassName;
                        if (adapterClassName.length() != 0) {
                            mediationAdapter = adapterClassName;
                            if (StringsKt.contains(adapterClassName, "amazon", true)) {
                                mediationAdapter = StringsKt.replace(adapterClassName, "admob", "",
                                        false);
                            }
                        }
                    }
                    AdapterResponseInfo loadedAdapter = responseInfo.getLoadedAdapterResponseInfo();
                    String adSourceId;
                    // The ad source id comes from the adapter that actually loaded, or is null
                    // when none is reported.
                    if (loadedAdapter != null) {
                        adSourceId = loadedAdapter.getAdSourceId();
                    } else {
                        adSourceId = null;
                    }

                    adInfo = new MediationAdInfo(rewardedVideo, mediationAdapter, adSourceId, null);
                } else {
                    // Without response info every mediation field is null.
                    adInfo = new MediationAdInfo(rewardedVideo, null, null, null);
                }

                rewardedVideo.onAdLoaded(adInfo);
        }
    }
}
