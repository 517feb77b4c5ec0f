/*
 * Adapts an AppLovin MAX rewarded ad to the SDK's mediation rewarded-video contract. The first
 * load obtains the MAX instance through getInstance and may pair it with an Amazon rewarded ad.
 * Post-bid units receive the stored floor, listeners are attached, and the load starts. Showing
 * passes an optional placement and custom data taken from the reward token. Destroy clears the
 * Amazon pairing and runs the rest on the main dispatcher.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.velsavio.baconandroidsdk.internal.compat.ActionDispatcher;
import com.velsavio.madsandroidsdk.base.AMediationAdRewardedVideo;
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAmazonBaseAd;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBaseAd;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters;
import com.velsavio.madsandroidsdk.parameters.AdShowParameters;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import java.util.Collection;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineDispatcher;

import unnamed.AppLovinRevenueListener;
import unnamed.MultiCaseCoroutine;

public final class AppLovinRewardedAd extends AMediationAdRewardedVideo {
    /**
     * Resolved from config for this MAX ad unit id and used only to look up the matching Amazon
     * rewarded ad.
     */
    public final String amazonAdUnitId;
    public MaxRewardedAd rewardedAd;
    public IAppLovinAmazonBaseAd amazonAd;
    /**
     * Stays 0.0 until mediationSetPostBidFloorFromRevenue runs, so a post-bid load before that
     * sends "0.0".
     */
    public double postBidFloor;
    public final RewardedAdListener adListener;
    public final AppLovinRevenueListener revenueListener;

    public AppLovinRewardedAd(String adUnitId, IMediationAdRewardedVideoEventListener iMediationAdRewardedVideoEventListener) {
        super(adUnitId, iMediationAdRewardedVideoEventListener);
        amazonAdUnitId = Configs.INSTANCE.getAmazonAdUnitId(adUnitId);
        adListener = new RewardedAdListener(this, adUnitId);
        revenueListener = new AppLovinRevenueListener(16, this, adUnitId);
    }

    @Override
    public AMediationManager getMediationManager() {
        return AppLovinMediationManager.INSTANCE;
    }

    @Override
    public boolean isMediationAdReady() {
        // Copied to a local so the null check and isReady see the same instance. Before any load
        // the ad reports not ready.
        MaxRewardedAd maxRewardedAd = rewardedAd;
        if (maxRewardedAd != null) {
            return maxRewardedAd.isReady();
        }
        return false;
    }

    @Override
    public Object mediationDestroyAd(Continuation<? super Unit> continuation) {
        // The Amazon lookup in mediationLoadAd runs only while rewardedAd is null. After this
        // line, a load on an existing MAX ad goes straight to the MAX loadAd.
        amazonAd = null;
        // Makes sure Dispatchers is initialized before switching to the main dispatcher
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new MultiCaseCoroutine(this, null, 8), continuation);
    }

    @Override
    public Object mediationLoadAd(Context context, AAdLoadParameters aAdLoadParameters, Continuation<? super Unit> continuation) {
        IAmazonBaseAd amazonBaseAd;
        // The MAX ad and its Amazon partner are set up once and reused by later loads. A missing
        // manager, or an ad that is not an IAppLovinAmazonBaseAd, leaves amazonAd null.
        if (rewardedAd == null) {
            rewardedAd = MaxRewardedAd.getInstance(getAdUnitId());
            AAmazonManager amazonManager = AppLovinMediationManager.INSTANCE.getAmazonManager$MAdsAndroidSdk_release();
            if (amazonManager != null) {
                amazonBaseAd = amazonManager.getAmazonRewardedVideoAd(amazonAdUnitId);
            } else {
                amazonBaseAd = null;
            }
            if (amazonBaseAd instanceof IAppLovinAmazonBaseAd) {
                amazonAd = (IAppLovinAmazonBaseAd) amazonBaseAd;
            } else {
                amazonAd = null;
            }
        }
        // Post-bid units turn off automatic retries and pass the floor as text, so a floor of 1.25
        // is sent as "1.25".
        if (isPostBidAdUnit$MAdsAndroidSdk_release()) {
            MediationUtils.INSTANCE.log(LogLevel.DEBUG, "RewardedVideo - AppLovin - AdUnitId: " + getAdUnitId() + " - Post-Bid - Setting Post-Bid AdUnit Base Price Floor - eCPM: " + postBidFloor);
            MaxRewardedAd maxRewardedAd = rewardedAd;
            if (maxRewardedAd != null) {
                maxRewardedAd.setExtraParameter("disable_auto_retries", "true");
            }
            MaxRewardedAd maxRewardedAd2 = rewardedAd;
            if (maxRewardedAd2 != null) {
                maxRewardedAd2.setExtraParameter("jC7Fp", String.valueOf(postBidFloor));
            }
        }
        // Listeners are attached before loading so that callbacks from this load reach them.
        MaxRewardedAd maxRewardedAd3 = rewardedAd;
        if (maxRewardedAd3 != null) {
            maxRewardedAd3.setListener(adListener);
        }
        MaxRewardedAd maxRewardedAd4 = rewardedAd;
        if (maxRewardedAd4 != null) {
            maxRewardedAd4.setRevenueListener(revenueListener);
        }
        // With an Amazon ad, the MAX ad is wrapped in an ActionDispatcher and handed to the Amazon
        // loadAd. Without one, the MAX ad loads directly.
        IAppLovinAmazonBaseAd iAppLovinAmazonBaseAd = amazonAd;
        if (iAppLovinAmazonBaseAd != null) {
            iAppLovinAmazonBaseAd.loadAd(context, (Function2) new ActionDispatcher(rewardedAd, 3));
        } else {
            MaxRewardedAd maxRewardedAd5 = rewardedAd;
            if (maxRewardedAd5 != null) {
                maxRewardedAd5.loadAd();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void mediationSetPostBidFloorFromRevenue(double revenue) {
        // Only stores the converted floor, which is applied on the next post-bid load.
        postBidFloor = MediationUtils.INSTANCE.convertRevenueToECPM(revenue);
    }

    @Override
    public Object mediationShowAd(Activity activity, AdShowParameters adShowParameters, Continuation<? super Unit> continuation) {
        MaxRewardedAd maxRewardedAd = rewardedAd;
        // Showing before any load reports failure through onAdShowFailed instead of throwing.
        if (maxRewardedAd == null) {
            onAdShowFailed(getCurrentLoadedAdInfo(), " The ad is not ready to be displayed", adShowParameters.getEntryPointId());
        } else {
            // The first value in the reward token map's iteration order becomes the custom data,
            // so {"id":"abc"} yields "abc". A null or empty map gives null.
            Map<String, String> rewardToken = adShowParameters.getRewardToken();
            String customData = null;
            Collection<String> values = rewardToken != null ? rewardToken.values() : null;
            if (values != null) {
                customData = (String) CollectionsKt.firstOrNull(values);
            }
            // A non-empty entry point id becomes the placement. Otherwise the placement is null,
            // but the custom data is still passed.
            if (adShowParameters.getEntryPointId().length() > 0) {
                String entryPointId = adShowParameters.getEntryPointId();
                maxRewardedAd.showAd(entryPointId, customData, activity);
            } else {
                maxRewardedAd.showAd((String) null, customData, activity);
            }
        }
        return Unit.INSTANCE;
    }
}
