/*
 * Supplies an in-process ad mediation whose interstitial, rewarded and banner ads answer
 * synchronously inside their own load and show calls, so tests can drive the SDK's ad handlers
 * with no network. The factory methods on the shared instance hand out ad objects. Each ad reports
 * back through the listener it was created with, using the base-class callbacks, and reads and
 * writes the outer manager's recording lists. A test can then compare the unit ids loaded and the
 * post-bid floors applied with what it expected, and check the privacy policies that were set.
 */
package com.velsavio.madsandroidsdk.base.adHandler;

import android.app.Activity;
import android.content.Context;

import android.util.Size;
import android.view.View;

import com.velsavio.madsandroidsdk.base.AMediationAdBanner;
import com.velsavio.madsandroidsdk.base.AMediationAdInterstitial;
import com.velsavio.madsandroidsdk.base.AMediationAdRewardedVideo;
import com.velsavio.madsandroidsdk.base.Reward;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdBanner;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdInterstitial;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdMREC;
import com.velsavio.madsandroidsdk.base.interfaces.IMediationAdRewardedVideo;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdEventListener;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener;
import com.velsavio.madsandroidsdk.base.manager.AMediationManager;
import com.velsavio.madsandroidsdk.mediation.Mediation;
import com.velsavio.madsandroidsdk.parameters.AAdLoadParameters;
import com.velsavio.madsandroidsdk.parameters.AdShowParameters;
import com.velsavio.madsandroidsdk.parameters.BannerLoadParameters;
import com.velsavio.madsandroidsdk.parameters.ContentRating;
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters;
import com.velsavio.madsandroidsdk.privacy.DataProtectionPolicy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A mediation for the tests: its interstitials answer from a fixed rule (a unit id starting with
 * "fail" never fills; the post-bid unit fills only under a floor of 0.0028), and it records the
 * loads and floors.
 */
final class FakeMediation extends AMediationManager {
    /**
     * A single shared instance, and nothing in this class ever clears its lists, so entries
     * accumulate across every ad created in the process.
     */
    static final FakeMediation INSTANCE = new FakeMediation();
    /**
     * Holds unit ids in the order interstitial loads began, repeats kept; the lists are
     * synchronized so adds from loads on different threads do not corrupt them.
     */
    final List<String> loads = Collections.synchronizedList(new ArrayList<>());
    final List<Double> floors = Collections.synchronizedList(new ArrayList<>());
    /**
     * Holds the simple class name of each data protection policy applied, one entry per call,
     * repeats included.
     */
    final List<String> policies = Collections.synchronizedList(new ArrayList<>());

    @Override public Mediation getMediation() { return Mediation.AdMob; }
    @Override public String getVersion() { return "test"; }

    @Override
    public Object initMediation(Context context, MediationInitParameters parameters, Continuation<? super Unit> c) {
        // Reports success before returning and never suspends, so the continuation is unused and
        // the caller gets Unit at once.
        mediationInitializationSuccess();
        return Unit.INSTANCE;
    }

    @Override public boolean validateMediationInitParameters(MediationInitParameters parameters) { return true; }
    @Override public String getMediationTestDeviceId(MediationInitParameters parameters) { return ""; }
    @Override public void showMediationDebugger() { }
    @Override public void setMediationLoggingDebug(boolean enable) { }
    @Override public void setMediationTestMode(String testDeviceId) { }
    @Override public void setMediationContentRating(ContentRating contentRating) { }
    @Override public void setMediationSegments(String name, Map<String, String> segments) { }

    @Override
    public void setMediationDataProtectionPolicy(DataProtectionPolicy policy) {
        policies.add(policy.getClass().getSimpleName());
    }

    @Override public void setMediationChildrenOnlinePrivacyProtection(boolean enabled) { }
    @Override public void setMediationUserId(String userId) { }

    @Override
    public IMediationAdInterstitial createMediationInterstitialAd(String adUnitId, IMediationAdEventListener listener) {
        return new Interstitial(adUnitId, listener);
    }

    @Override
    public IMediationAdRewardedVideo createMediationRewardedVideoAd(String adUnitId, IMediationAdRewardedVideoEventListener listener) {
        return new Rewarded(adUnitId, listener);
    }

    @Override
    public IMediationAdBanner createMediationBannerAd(String adUnitId, IMediationAdBannerEventListener listener) {
        return new Banner(adUnitId, listener);
    }

    @Override
    public IMediationAdMREC createMediationMRECAd(String adUnitId, IMediationAdBannerEventListener listener) {
        // MREC creation always throws, so a test using this fake must not load MRECs.
        throw new UnsupportedOperationException();
    }

    final class Interstitial extends AMediationAdInterstitial {
        /**
         * Set by a successful load and cleared by show or destroy; isMediationAdReady returns it
         * as is.
         */
        private volatile boolean loaded;
        /**
         * Holds the last floor passed in; it starts at 0.0, so a post-bid unit whose floor was
         * never set still fills (0.0 < 0.0028).
         */
        private volatile double floor;

        Interstitial(String adUnitId, IMediationAdEventListener listener) {
            super(adUnitId, listener);
        }

        @Override public AMediationManager getMediationManager() { return FakeMediation.this; }
        @Override public boolean isMediationAdReady() { return loaded; }

        @Override
        public void mediationSetPostBidFloorFromRevenue(double revenue) {
            floor = revenue;
            // Recorded on every call, even when the same value repeats.
            floors.add(revenue);
        }

        @Override
        public Object mediationLoadAd(Context context, AAdLoadParameters parameters, Continuation<? super Unit> c) {
            loads.add(getAdUnitId());
            // Examples: unit "fail-a" never fills; a standard unit fills whatever the floor; the
            // post-bid unit fills at floor 0.0025 but not at 0.0028 or 0.003.
            boolean fills = !getAdUnitId().startsWith("fail") && (!isPostBidAdUnit$MAdsAndroidSdk_release() || floor < 0.0028);
            if (fills) {
                loaded = true;
                // The post-bid unit reports its own floor as revenue (0.0025 at floor 0.0025);
                // standard units always report 0.002.
                double revenue = isPostBidAdUnit$MAdsAndroidSdk_release() ? floor : 0.002;
                onAdLoaded(new MediationAdInfo(this, "FakeNet", "placement-1", revenue));
            } else {
                // A failure carries no network, placement or revenue, and leaves the ready flag as
                // it was.
                onAdLoadFailed(new MediationAdInfo(this, null, null, null), "no fill");
            }
            return Unit.INSTANCE;
        }

        @Override
        public Object mediationShowAd(Activity activity, AdShowParameters parameters, Continuation<? super Unit> c) {
            // The info is read once, before the callbacks, so shown and dismissed report the same
            // loaded ad.
            MediationAdInfo info = getCurrentLoadedAdInfo();
            onAdShown(info);
            // Cleared between shown and dismissed, so the ad is no longer ready by the time the
            // dismissal reaches the handler; a show never fails.
            loaded = false;
            onAdDismissed(info);
            return Unit.INSTANCE;
        }

        @Override
        public Object mediationDestroyAd(Continuation<? super Unit> c) {
            // Only the ready flag is reset; the recorded loads and floors stay.
            loaded = false;
            return Unit.INSTANCE;
        }
    }

    /** Fills at once; its show is seen, rewards 5 coins and is closed. */
    final class Rewarded extends AMediationAdRewardedVideo {
        private volatile boolean loaded;

        Rewarded(String adUnitId, IMediationAdRewardedVideoEventListener listener) {
            super(adUnitId, listener);
        }

        @Override public AMediationManager getMediationManager() { return FakeMediation.this; }
        @Override public boolean isMediationAdReady() { return loaded; }

        @Override
        public Object mediationLoadAd(Context context, AAdLoadParameters parameters, Continuation<? super Unit> c) {
            // Set before onAdLoaded so the ad already counts as ready while the listener runs;
            // every load fills, whatever the unit id.
            loaded = true;
            onAdLoaded(new MediationAdInfo(this, "FakeNet", "placement-2", 0.01));
            return Unit.INSTANCE;
        }

        @Override
        public Object mediationShowAd(Activity activity, AdShowParameters parameters, Continuation<? super Unit> c) {
            MediationAdInfo info = getCurrentLoadedAdInfo();
            onAdShown(info);
            // The reward arrives after shown and before readiness is cleared and the dismissal
            // sent; this is the order a handler sees.
            onAdRewarded(info, new Reward("coins", 5.0));
            loaded = false;
            onAdDismissed(info);
            return Unit.INSTANCE;
        }

        @Override
        public Object mediationDestroyAd(Continuation<? super Unit> c) {
            loaded = false;
            return Unit.INSTANCE;
        }
    }

    /** A banner whose view is a plain view that fills at once. */
    final class Banner extends AMediationAdBanner {
        /**
         * Null until a load and again after destroyBannerAd, so getBannerView returns null outside
         * that span.
         */
        private View view;

        Banner(String adUnitId, IMediationAdBannerEventListener listener) {
            super(adUnitId, listener);
        }

        @Override public AMediationManager getMediationManager() { return FakeMediation.this; }
        @Override public View getBannerView() { return view; }
        @Override public void setRefreshTimeInSeconds(int seconds) { }
        @Override public void startAutoRefresh() { }
        @Override public void stopAutoRefresh() { }
        @Override public void destroyBannerAd() { view = null; }

        @Override
        public Size getCalculatedBannerSizeInPixels(Activity activity, BannerLoadParameters parameters) {
            // Always 640x100, whatever the activity and parameters.
            return new Size(640, 100);
        }

        @Override
        public void mediationLoadAd(Activity activity, BannerLoadParameters parameters) {
            // A fresh view on every load, created first so addViewToActivity always receives a
            // non-null view.
            view = new View(activity);
            addViewToActivity(activity, view, parameters);
            // Loaded is reported only after the view is attached, with revenue 0.001.
            onAdLoaded(new MediationAdInfo(this, "FakeNet", "placement-3", 0.001));
        }
    }
}
