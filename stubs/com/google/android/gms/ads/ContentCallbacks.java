// Stand-in for Google Mobile Ads (not served by any registry): only the members that the project calls.
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * What an adapter reports about a loaded ad, passed on to the app's callbacks; an impression is
 * paid with the ad unit's value.
 */
public class ContentCallbacks implements MediationAppOpenAdCallback, MediationBannerAdCallback,
        MediationInterstitialAdCallback, MediationNativeAdCallback, MediationRewardedAdCallback {
    public final ResponseInfo responseInfo;
    public final AdValue value;
    public FullScreenContentCallback fullScreen;
    public AdListener listener;
    public OnUserEarnedRewardListener reward;
    public OnPaidEventListener paid;

    public ContentCallbacks(ResponseInfo responseInfo, AdValue value) {
        this.responseInfo = responseInfo;
        this.value = value;
    }

    @Override
    public void reportAdImpression() {
        if (fullScreen != null) fullScreen.onAdImpression();
        if (listener != null) listener.onAdImpression();
        if (paid != null) paid.onPaidEvent(value);
    }

    @Override
    public void reportAdClicked() {
        if (fullScreen != null) fullScreen.onAdClicked();
        if (listener != null) listener.onAdClicked();
    }

    @Override
    public void onAdOpened() {
        if (fullScreen != null) fullScreen.onAdShowedFullScreenContent();
        if (listener != null) listener.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        if (fullScreen != null) fullScreen.onAdDismissedFullScreenContent();
        if (listener != null) listener.onAdClosed();
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        if (fullScreen != null) fullScreen.onAdFailedToShowFullScreenContent(error);
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        if (reward != null) reward.onUserEarnedReward(item);
    }

    /** No callback held here hears a native ad's video end. */
    @Override
    public void onVideoComplete() {
    }
}
