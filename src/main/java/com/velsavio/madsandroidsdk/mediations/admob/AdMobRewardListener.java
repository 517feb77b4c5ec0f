/*
 * Listens to an AdMobRewardedVideo's rewarded ad for paid events and earned rewards and forwards
 * each one to the owner: a paid event becomes an impression with currency and value, and an earned
 * reward becomes a Reward. Both paths build the same MediationAdInfo from the owner's current ad,
 * taking the mediation adapter class name and the loaded adapter's ad source id from its response
 * info.
 */
package com.velsavio.madsandroidsdk.mediations.admob;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.Reward;

import java.util.Objects;

import kotlin.text.StringsKt;

public final class AdMobRewardListener implements OnPaidEventListener, OnUserEarnedRewardListener {
    public final AdMobRewardedVideo owner;

    public AdMobRewardListener(AdMobRewardedVideo adMobRewardedVideo) {
        this.owner = adMobRewardedVideo;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        MediationAdInfo mediationAdInfo;
        RewardedAd rewardedAd;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        AdMobRewardedVideo adMobRewardedVideo = this.owner;
        // The ad is read from the owner at event time; with no ad or no response info, the info
        // carries only the owner and nulls.
        rewardedAd = adMobRewardedVideo.rewardedAd;
        if (rewardedAd != null) {
            responseInfo = rewardedAd.getResponseInfo();
        } else {
            responseInfo = null;
        }
        if (responseInfo != null) {
            String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
            // Only a non-empty name containing "amazon", in any case, is changed, and then only
            // lowercase "admob" is removed because the replace is case-sensitive:
            // "x.amazonadmobAdapter" becomes "x.amazonAdapter", while "Admob" would stay.
            if (!(mediationAdapterClassName == null || mediationAdapterClassName.length() == 0) && StringsKt.contains(mediationAdapterClassName, "amazon", true)) {
                mediationAdapterClassName = StringsKt.replace(mediationAdapterClassName, "admob", "", false);
            }
            loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            mediationAdInfo = new MediationAdInfo(adMobRewardedVideo, mediationAdapterClassName,
                    loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null, null);
        } else {
            mediationAdInfo = new MediationAdInfo(adMobRewardedVideo, null, null, null);
        }
        String currencyCode = adValue.getCurrencyCode();
        // AdMob reports value in micros, so dividing by one million gives currency units:
        // 1,500,000 micros becomes 1.5.
        adMobRewardedVideo.onAdImpressionRegistered(mediationAdInfo, currencyCode, ((double) adValue.getValueMicros()) / 1000000.0d);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        MediationAdInfo mediationAdInfo;
        RewardedAd rewardedAd;
        ResponseInfo responseInfo;
        AdapterResponseInfo loadedAdapterResponseInfo;
        AdMobRewardedVideo adMobRewardedVideo = this.owner;
        rewardedAd = adMobRewardedVideo.rewardedAd;
        if (rewardedAd != null) {
            responseInfo = rewardedAd.getResponseInfo();
        } else {
            responseInfo = null;
        }
        if (responseInfo != null) {
            String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
            // Same adapter name rewrite as for paid events.
            if (!(mediationAdapterClassName == null || mediationAdapterClassName.length() == 0) && StringsKt.contains(mediationAdapterClassName, "amazon", true)) {
                mediationAdapterClassName = StringsKt.replace(mediationAdapterClassName, "admob", "", false);
            }
            loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
            mediationAdInfo = new MediationAdInfo(adMobRewardedVideo, mediationAdapterClassName,
                    loadedAdapterResponseInfo != null ? loadedAdapterResponseInfo.getAdSourceId() : null, null);
        } else {
            mediationAdInfo = new MediationAdInfo(adMobRewardedVideo, null, null, null);
        }
        // A null reward type throws NullPointerException here, so onAdRewarded is not called.
        Object requireNonNull = Objects.requireNonNull(rewardItem.getType());
        adMobRewardedVideo.onAdRewarded(mediationAdInfo, new Reward((String) requireNonNull, rewardItem.getAmount()));
    }
}
