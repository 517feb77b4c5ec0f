/*
 * Implements the MAX listener so interstitial callbacks reach AppLovinInterstitialAd, turning each
 * MaxAd into a MediationAdInfo with network name, placement and revenue. Kind, owner and arg are
 * shared by every role. The listener methods assume owner is an interstitial and never check kind,
 * while a() runs only for kind 9. A click also builds an AMS report and launches it on the
 * AppLovin coroutine scope.
 */
package com.facebook.internal;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.services.events.EventService;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.mediations.applovin.AmsReport;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinAdEvent;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinCoroutines;
import com.velsavio.madsandroidsdk.mediations.applovin.AppLovinInterstitialAd;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import unnamed.MultiCaseCoroutine;

/**
 * A MAX interstitial's callbacks (kind 3) reported to its AppLovinInterstitialAd, in the way the
 * rewarded ad's listener reports them, with an AMS report for each click; the third argument is
 * the ad unit id. Kind 9 is the metrics library's request sender: a() sends the operational
 * metrics that its recorder (owner) kept to the reporting URL (arg), as the metrics library's
 * request processing has it run (MultiCaseCoroutine, case 9). Kind 15 is the ad renderer's media
 * handler (AdRendererLocator): owner the media repository, arg the error reporting service; nothing
 * runs its work.
 */
public final class h0 implements MaxAdListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public h0(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    private AppLovinInterstitialAd interstitial() {
        // If owner is not an interstitial, for example a kind 9 instance receiving MAX callbacks,
        // this cast throws ClassCastException.
        return (AppLovinInterstitialAd) owner;
    }

    private MediationAdInfo info(MaxAd ad) {
        // The info is rebuilt from the callback's own ad on every call, so it describes that ad,
        // not the one the interstitial currently holds.
        return new MediationAdInfo(interstitial(), ad.getNetworkName(), ad.getNetworkPlacement(), ad.getRevenue());
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        interstitial().onAdLoaded(info(ad));
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // No ad was received, so the info carries no network data.
        interstitial().onAdLoadFailed(new MediationAdInfo(interstitial(), null, null, null), error.getMessage());
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        interstitial().onAdShown(info(ad));
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        interstitial().onAdShowFailed(info(ad), error.getMessage(), null);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        AppLovinInterstitialAd interstitial = interstitial();
        interstitial.onAdClicked(info(ad));
        // The report takes the currently loaded ad's network, placement and revenue.
        MediationAdInfo loaded = interstitial.getCurrentLoadedAdInfo();
        // The timestamp is the callback's wall-clock time in milliseconds. arg must be the ad unit
        // id as a String, or the cast fails.
        AmsReport report = new AmsReport(AppLovinAdEvent.Click, interstitial.getRequestId(), System.currentTimeMillis(),
                interstitial.getAdFormat(), (String) arg, loaded.getNetworkPlacement(), loaded.getNetworkName(), loaded.getRevenue());
        // The report goes out on a launched coroutine (case 6), so the click callback returns
        // without waiting for the send.
        BuildersKt.launch(AppLovinCoroutines.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiCaseCoroutine(report, null, 6));
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        interstitial().onAdDismissed(info(ad));
    }

    /** Runs the work of its kind: kind 9 sends the kept metrics, which the recorder then forgets. */
    public void a() {
        // Any kind other than 9 throws instead of doing nothing.
        if (kind != 9) {
            throw new IllegalStateException("no work for kind " + kind);
        }
        // Java evaluates the arguments first, so the recorder is drained before post runs, and the
        // drain has happened even if the post then throws.
        EventService.post((String) arg, ((MetricsRecorder) owner).drainJson());
    }
}
