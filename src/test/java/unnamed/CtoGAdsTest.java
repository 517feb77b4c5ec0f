package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.applovin.impl.l2;
import com.applovin.impl.n;
import com.applovin.impl.sdk.l;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;
import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.FiveAdVideoReward;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener.FyberInitStatus;
import com.google.ads.mediation.fyber.FyberMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ad-network and analytics fragments: Five rewarded loads, delayed mediation calls, DT Exchange listeners, the mediation debugger screens, sampled GPS events. */
@RunWith(RobolectricTestRunner.class)
public class CtoGAdsTest {

    @Test
    public void fyberStartReportsOneOutcome() {
        List<String> outcomes = new ArrayList<>();
        InitializationCompleteCallback callback = new InitializationCompleteCallback() {
            @Override
            public void onInitializationSucceeded() {
                outcomes.add("ok");
            }

            @Override
            public void onInitializationFailed(String message) {
                outcomes.add(message);
            }
        };
        FyberInitListener listener = new FyberInitListener(callback);
        listener.onFyberMarketplaceInitialized(FyberInitStatus.SUCCESSFULLY);
        listener.onFyberMarketplaceInitialized(FyberInitStatus.INVALID_APP_ID);
        assertEquals(Arrays.asList("ok", "DT Exchange failed to initialize with reason: INVALID_APP_ID"), outcomes);
    }

    @Test
    public void fyberFullscreenEventsReachTheInterstitialListener() {
        List<String> events = new ArrayList<>();
        FyberMediationAdapter adapter = new FyberMediationAdapter();
        adapter.f = new MediationInterstitialListener() {
            @Override
            public void onAdClicked(MediationInterstitialAdapter a) {
                events.add("clicked");
            }

            @Override
            public void onAdClosed(MediationInterstitialAdapter a) {
                events.add("closed");
            }

            @Override
            public void onAdOpened(MediationInterstitialAdapter a) {
                events.add("opened");
            }

            @Override
            public void onAdLeftApplication(MediationInterstitialAdapter a) {
                events.add("left");
            }
        };
        FyberFullscreenListener listener = new FyberFullscreenListener(adapter);
        listener.onAdImpression(null);
        listener.onAdClicked(null);
        listener.onAdWillOpenExternalApp(null);
        listener.onAdDismissed(null);
        assertEquals(Arrays.asList("opened", "clicked", "left", "closed"), events);
    }

    @Test
    public void debuggerScreensAreSetUpByKind() {
        n context = new n();
        l2 adUnit = new l2();
        l settings = new l();
        MaxDebuggerAdUnitDetailActivity detail = new MaxDebuggerAdUnitDetailActivity();
        new DebuggerActivityCallback(context, adUnit, settings, 0).a(detail);
        assertSame(adUnit, detail.adUnit);
        MaxDebuggerWaterfallSegmentsActivity segments = new MaxDebuggerWaterfallSegmentsActivity();
        new DebuggerActivityCallback(context, adUnit, settings, 1).a(segments);
        assertSame(settings, segments.sdk);

        MaxDebuggerAdUnitWaterfallsListActivity waterfalls = new MaxDebuggerAdUnitWaterfallsListActivity();
        new DebuggerLauncher(context, settings, 1).a(waterfalls);
        assertSame(settings, waterfalls.sdk);
        assertNull(waterfalls.adUnit);
    }

    @Test
    public void gpsEventsAreLoggedOnlyWhenSampledAndNamedGps() {
        GpsEventLogger logger = new GpsEventLogger(RuntimeEnvironment.getApplication());
        logger.logGpsEvent(new Bundle(), "gps_ara_succeed");
        logger.logGpsEvent(new Bundle(), "purchase");
        List<String> expected = GpsEventLogger.sampleEnabled ? Arrays.asList("gps_ara_succeed") : Collections.emptyList();
        assertEquals(expected, logger.logger.loggedEvents);
    }

    @Test
    public void fiveRewardedLoadHandsTheAdToAdMobOrReportsTheError() {
        List<Object> failures = new ArrayList<>();
        MediationRewardedAdCallback eventsCallback = (MediationRewardedAdCallback) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {MediationRewardedAdCallback.class}, (proxy, method, args) -> null);
        MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> load = new MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>() {
            @Override
            public MediationRewardedAdCallback onSuccess(MediationRewardedAd ad) {
                return eventsCallback;
            }

            @Override
            public void onFailure(AdError error) {
                failures.add(error);
            }
        };
        Bundle extras = new Bundle();
        extras.putBoolean("enableAdSound", false);
        FiveRewardedAd adapter = new FiveRewardedAd(load, extras);
        FiveRewardedAdListener listener = new FiveRewardedAdListener(adapter);
        FiveAdVideoReward ad = new FiveAdVideoReward();
        listener.onLoad(ad);
        assertSame(ad, adapter.rewardedAd);
        assertFalse(ad.soundEnabled);
        assertSame(eventsCallback, adapter.rewardedCallback);
        assertSame(adapter, ad.eventListener);
        adapter.showAd(null);
        assertEquals(1, ad.shows);

        listener.onError(FiveAdErrorCode.NO_FILL);
        AdError error = (AdError) failures.get(0);
        assertEquals(3, error.getCode());
        assertEquals("NO_FILL", error.getMessage());
        assertEquals("com.five_corp.ad", error.getDomain());
    }
    @Test
    public void delayedTaskRunsTheCallItsKindNames() {
        com.applovin.impl.mediation.MediationServiceImpl service = new com.applovin.impl.mediation.MediationServiceImpl();
        new DelayedTask(service, new com.applovin.impl.mediation.h(), "unit-1", new com.applovin.impl.mediation.MaxAdapterParametersImpl(),
                new com.applovin.impl.a3(), null, new com.applovin.impl.mediation.ads.a.a_2()).run();
        new DelayedTask(service, new com.applovin.impl.e3(), new com.applovin.impl.mediation.h(), null,
                new com.applovin.impl.mediation.ads.a.a_2(), null, null, 1).run();
        assertEquals(Arrays.asList("c:unit-1", "a"), service.calls);

        com.five_corp.ad.AdLoader loader = new com.five_corp.ad.AdLoader();
        new DelayedTask(loader, null, null, null, null, "slot-9", null, 0).run();
        assertEquals(Arrays.asList("slot-9"), loader.requestedSlots);
    }
}
