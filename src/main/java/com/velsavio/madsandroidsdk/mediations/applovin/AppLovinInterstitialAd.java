/*
 * Adapts an AppLovin MAX interstitial to the SDK's mediation interstitial contract. The first load
 * builds the MAX ad and may pair it with an Amazon interstitial. Post-bid units receive the stored
 * price floor, listeners are attached, and the load starts. Readiness and showing use the same MAX
 * instance. Destroy clears the Amazon pairing and runs the rest on the main dispatcher.
 */
package com.velsavio.madsandroidsdk.mediations.applovin;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.internal.h0;
import com.velsavio.baconandroidsdk.internal.compat.ActionDispatcher;
import com.velsavio.madsandroidsdk.base.AMediationAdInterstitial;
import com.velsavio.madsandroidsdk.base.adapters.amazon.AAmazonManager;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAmazonBaseAd;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBaseAd;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters;
import com.velsavio.madsandroidsdk.parameters.AdShowParameters;
import com.velsavio.madsandroidsdk.utils.MediationUtils;
import com.velsavio.oneringandroid.logger.LogLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.CoroutineDispatcher;

import unnamed.AppLovinRevenueListener;
import unnamed.MultiCaseCoroutine;

public final class AppLovinInterstitialAd extends AMediationAdInterstitial {
    /**
     * Resolved from config for this MAX ad unit id and used only to look up the matching Amazon
     * interstitial.
     */
    public final String amazonAdUnitId;
    public MaxInterstitialAd interstitialAd;
    public IAppLovinAmazonBaseAd amazonAd;
    /**
     * Stays 0.0 until mediationSetPostBidFloorFromRevenue runs, so a post-bid load before that
     * sends "0.0".
     */
    public double postBidFloor;
    public final h0 adListener;
    public final AppLovinRevenueListener revenueListener;

    public AppLovinInterstitialAd(String adUnitId, IMediationAdEventListener iMediationAdEventListener) {
        super(adUnitId, iMediationAdEventListener);
        amazonAdUnitId = Configs.INSTANCE.getAmazonAdUnitId(adUnitId);
        adListener = new h0(3, this, adUnitId);
        revenueListener = new AppLovinRevenueListener(15, this, adUnitId);
    }


    @Override
    public AMediationManager getMediationManager() {
        return AppLovinMediationManager.INSTANCE;
    }

    @Override
    public boolean isMediationAdReady() {
        // Copied to a local so the null check and isReady see the same instance. Before any load
        // there is no instance, so the ad reports not ready.
        MaxInterstitialAd interstitialAd = this.interstitialAd;
        if (interstitialAd != null) {
            return interstitialAd.isReady();
        }
        return false;
    }

    @Override
    public Object mediationDestroyAd(Continuation<? super Unit> continuation) {
        // The Amazon lookup in mediationLoadAd runs only while interstitialAd is null. After this
        // line, a load on an existing MAX ad therefore goes straight to the MAX loadAd.
        amazonAd = null;
        // Makes sure Dispatchers is initialized before switching to the main dispatcher
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new MultiCaseCoroutine(this, null, 7), continuation);
    }

    @Override
    public Object mediationLoadAd(Context context, AAdLoadParameters aAdLoadParameters, Continuation<? super Unit> continuation) {
        IAmazonBaseAd amazonBaseAd;
        // The MAX ad and its Amazon partner are set up once and reused by every later load. A
        // missing manager, or an ad that is not an IAppLovinAmazonBaseAd, leaves amazonAd null.
        if (interstitialAd == null) {
            interstitialAd = new MaxInterstitialAd(getAdUnitId());
            AAmazonManager amazonManager = AppLovinMediationManager.INSTANCE.getAmazonManager$MAdsAndroidSdk_release();
            if (amazonManager != null) {
                amazonBaseAd = amazonManager.getAmazonInterstitialAd(amazonAdUnitId);
            } else {
                amazonBaseAd = null;
            }
            if (amazonBaseAd instanceof IAppLovinAmazonBaseAd) {
                amazonAd = (IAppLovinAmazonBaseAd) amazonBaseAd;
            } else {
                amazonAd = null;
            }
        }
        // Post-bid units turn off automatic retries and pass the current floor as text, so a floor
        // of 2.5 is sent as "2.5".
        if (isPostBidAdUnit$MAdsAndroidSdk_release()) {
            MediationUtils.INSTANCE.log(LogLevel.DEBUG, "Interstitial - AppLovin - AdUnitId: " + getAdUnitId() + " - Post-Bid - Setting Post-Bid AdUnit Base Price Floor - eCPM: " + postBidFloor);
            MaxInterstitialAd maxInterstitialAd = interstitialAd;
            if (maxInterstitialAd != null) {
                maxInterstitialAd.setExtraParameter("disable_auto_retries", "true");
            }
            MaxInterstitialAd maxInterstitialAd2 = interstitialAd;
            if (maxInterstitialAd2 != null) {
                maxInterstitialAd2.setExtraParameter("jC7Fp", String.valueOf(postBidFloor));
            }
        }
        // Listeners are attached before loading so that callbacks from this load reach them. Each
        // load sets the same two objects again.
        MaxInterstitialAd maxInterstitialAd3 = interstitialAd;
        if (maxInterstitialAd3 != null) {
            maxInterstitialAd3.setListener(adListener);
        }
        MaxInterstitialAd maxInterstitialAd4 = interstitialAd;
        if (maxInterstitialAd4 != null) {
            maxInterstitialAd4.setRevenueListener(revenueListener);
        }
        // With an Amazon ad, the MAX ad is wrapped in an ActionDispatcher and handed to the Amazon
        // loadAd instead of being loaded here. Without one, the MAX ad loads on its own.
        IAppLovinAmazonBaseAd iAppLovinAmazonBaseAd = amazonAd;
        if (iAppLovinAmazonBaseAd != null) {
            iAppLovinAmazonBaseAd.loadAd(context, (Function2) new ActionDispatcher(interstitialAd, 2));
        } else {
            MaxInterstitialAd maxInterstitialAd5 = interstitialAd;
            if (maxInterstitialAd5 != null) {
                maxInterstitialAd5.loadAd();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public void mediationSetPostBidFloorFromRevenue(double revenue) {
        // Only stores the converted floor, which takes effect on the next post-bid load.
        postBidFloor = MediationUtils.INSTANCE.convertRevenueToECPM(revenue);
    }

    @Override
    public Object mediationShowAd(Activity activity, AdShowParameters adShowParameters, Continuation<? super Unit> continuation) {
        MaxInterstitialAd maxInterstitialAd = interstitialAd;
        // Showing before any load reports failure through onAdShowFailed instead of throwing. A
        // non-empty entry point id is passed to showAd as the placement.
        if (maxInterstitialAd == null) {
            onAdShowFailed(getCurrentLoadedAdInfo(), " The ad is not ready to be displayed", adShowParameters.getEntryPointId());
        } else if (adShowParameters.getEntryPointId().length() > 0) {
            String entryPointId = adShowParameters.getEntryPointId();
            maxInterstitialAd.showAd(entryPointId, activity);
        } else {
            maxInterstitialAd.showAd(activity);
        }
        return Unit.INSTANCE;
    }
}
