/*
 * Robolectric JUnit tests drive the ad-network adapter classes directly and check, through
 * recording fakes, which call each one makes. Many of these classes take an int kind that selects
 * the call, so most tests build one instance per kind and compare the recorded calls in order.
 * Event listeners are checked for how they map an SDK's events and errors onto mediation
 * callbacks, and error mappers for the code, message and domain they build. Several tests share
 * the instance list heard, which the recorder proxies and listener fields fill. Others read or
 * reset static fields of library classes, which keep their values between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.applovin.impl.l2;
import com.applovin.impl.n;
import com.applovin.impl.sdk.l;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.five_corp.ad.FiveAdErrorCode;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdVideoReward;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener.FyberInitStatus;
import com.google.ads.mediation.fyber.FyberMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ContentCallbacks;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.datepicker.f;
import com.ironsource.B;
import com.ironsource.mediationsdk.IronSource;
import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdFormat;
import com.lormetix.adn.ads.appopen.AppOpenAd;
import com.lormetix.adn.core.AdInstance;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.velsavio.madsandroidsdk.base.ImpressionData;
import com.velsavio.madsandroidsdk.base.MediationAdInfo;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdBannerEventListener;
import com.velsavio.madsandroidsdk.base.listener.IMediationAdRewardedVideoEventListener;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobBanner;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobInterstitialAd;
import com.velsavio.madsandroidsdk.mediations.admob.AdMobRewardedVideo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Ad-network glue of the library fragments: runnables, listeners and callbacks that hand ad-network calls on, error mapping, show errors and SDK steps. */
@RunWith(RobolectricTestRunner.class)
public class AdGlueTest {
    @Test
    public void actionRunnablesPickTheCallByTheirKind() {
        // ActionRunnable picks the call by its third argument and passes the boolean along. Kind 0
        // gives d, kind 1 gives f and kind 7 falls to e, so target.calls records them in run
        // order.
        com.ironsource.kb target = new com.ironsource.kb();
        new ActionRunnable(target, true, 0).run();
        new ActionRunnable(target, false, 1).run();
        new ActionRunnable(target, true, 7).run();
        assertEquals(List.of("d true", "f false", "e true"), target.calls);

        com.five_corp.ad.internal.fullscreen.c owner = new com.five_corp.ad.internal.fullscreen.c();
        // ActionRunner maps kind 0 to b and kind 3 to a on the owner. No argument travels with
        // these calls.
        new ActionRunner(owner, 0).run();
        new ActionRunner(owner, 3).run();
        assertEquals(List.of("b", "a"), owner.calls);
    }

    @Test
    public void bannerDispatcherPostsEachAdEventThroughItsRunnable() {
        // The dispatcher does not call its primary listener directly. Each event is posted to the
        // main looper, so nothing is heard until the looper is idled.
        com.lormetix.adn.banner.BannerListenerDispatcher dispatcher = new com.lormetix.adn.banner.BannerListenerDispatcher();
        List<String> heard = new ArrayList<>();
        dispatcher.setPrimaryListener(new com.lormetix.adn.ads.banner.BannerAdListener() {
            @Override public void onAdLoaded(com.lormetix.adn.ads.LormeTixAd ad) { heard.add("loaded"); }
            @Override public void onAdFailed(com.lormetix.adn.ads.LormeTixAdError error) { heard.add("failed"); }
            @Override public void onAdImpression(com.lormetix.adn.ads.LormeTixAd ad) { heard.add("impression"); }
            @Override public void onAdClicked(com.lormetix.adn.ads.LormeTixAd ad) { heard.add("clicked"); }
            @Override public void onAdDismissed(com.lormetix.adn.ads.LormeTixAd ad) { heard.add("dismissed"); }
        });
        // Events are sent in an order unlike the listener's declaration order, so the assertion
        // proves the posted runnables keep the call order. Null ads are accepted.
        dispatcher.onAdDismissed(null);
        dispatcher.onAdClicked(null);
        dispatcher.onAdImpression(null);
        dispatcher.onAdLoaded(null);
        assertTrue(heard.isEmpty());
        // Idling the main looper runs the posted runnables in the order they were posted.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of("dismissed", "clicked", "impression", "loaded"), heard);
    }

    @Test
    public void bannerLayoutListenerForwardsEveryLayoutPass() {
        Application app = RuntimeEnvironment.getApplication();
        com.applovin.impl.f1 manager = new com.applovin.impl.f1();
        View banner = new View(app);
        FrameLayout root = new FrameLayout(app);
        BannerLayoutListener listener = new BannerLayoutListener(manager, banner, root);
        // The listener stays registered after a pass, so two dispatched layout passes reach the
        // manager twice. Each pass also hands over the banner view as anchor and the root as
        // container, checked by identity.
        root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(2, manager.layouts);
        assertSame(banner, manager.anchorView);
        assertSame(root, manager.container);
    }

    @Test
    public void bidTokenCallbackAndStatusForwarderReachTheirNetworks() {
        List<String> failures = new ArrayList<>();
        AppLovinBidTokenCollectionListener listener = new AppLovinBidTokenCollectionListener() {
            @Override
            public void onBidTokenCollected(String bidToken) {
                failures.add("token " + bidToken);
            }

            @Override
            public void onBidTokenCollectionFailed(String errorMessage) {
                failures.add(errorMessage);
            }
        };
        // Both kind 0 and kind 1 end in onBidTokenCollectionFailed with a message built from the
        // unit id, e.g. unit-1 gives No bid token for unit-1. onBidTokenCollected is never
        // expected.
        new BidTokenCallback(listener, "unit-1", 0).run();
        new BidTokenCallback(listener, "unit-2", 1).run();
        assertEquals(List.of("No bid token for unit-1", "No bid token for unit-2"), failures);

        com.mbridge.msdk.config.component.base.b component = new com.mbridge.msdk.config.component.base.b();
        // ComponentStatusForwarder.a appends the component to the static list a.components. That
        // list outlives the test, so only its last entry is checked.
        new ComponentStatusForwarder().a(component);
        assertSame(component, com.mbridge.msdk.system.a.components.get(com.mbridge.msdk.system.a.components.size() - 1));
    }

    @Test
    public void callbackDispatchRunnableServesEachShape() {
        List<String> seen = new ArrayList<>();
        // The holder's callback is an IntCallback, so kind 0 passes the int argument through: 5
        // becomes int 5.
        new CallbackDispatchRunnable(new CallbackHolder((IntCallback) v -> seen.add("int " + v)), 5, 0).run();
        // A holder with a null callback makes run do nothing rather than throw, and adds nothing
        // to seen.
        new CallbackDispatchRunnable(new CallbackHolder(null), 6, 0).run();

        InitCallback init = new InitCallback() {
            @Override
            public void onInitialized() {
                seen.add("initialized");
            }

            @Override
            public void onFailed() {
                seen.add("failed");
            }
        };
        List<InitCallback> callbacks = new ArrayList<>(List.of(init));
        // Kind 1 with a null throwable takes the success path and calls onInitialized once for
        // each callback in the list.
        CallbackDispatchRunnable success = new CallbackDispatchRunnable(callbacks, 1, null);
        // The list is copied: a callback added later is not told.
        callbacks.add(init);
        success.run();
        // Kind 0 carrying an exception takes the failure path, so the same callback now hears
        // onFailed.
        new CallbackDispatchRunnable(List.of(init), 0, new IllegalStateException()).run();
        assertEquals(List.of("int 5", "initialized", "failed"), seen);
        // A null callback list is rejected in the constructor with a NullPointerException whose
        // message is initCallbacks cannot be null.
        try {
            new CallbackDispatchRunnable(null, 1, null);
        } catch (NullPointerException expected) {
            assertEquals("initCallbacks cannot be null", expected.getMessage());
        }
    }

    @Test
    public void bitmapImageServesAsANativeAdsIcon() {
        // A 4 by 4 bitmap is enough, because only the identity of the drawable is checked.
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        NativeAdMapper mapper = new NativeAdMapper() {
        };
        // BitmapNativeAdImage wraps the drawable as a NativeAd.Image. NativeAd reads the icon back
        // from the mapper, and the image reports the same drawable, Uri.EMPTY as its URI and a
        // scale of 1.0.
        mapper.setIcon(new BitmapNativeAdImage(drawable));
        NativeAd.Image icon = new NativeAd(mapper).getIcon();
        assertSame(drawable, icon.getDrawable());
        assertSame(Uri.EMPTY, icon.getUri());
        assertEquals(1.0, icon.getScale(), 0);
    }

    @Test
    public void audienceNetworkInitRetriesTheLoaderThreeTimes() {
        Application app = RuntimeEnvironment.getApplication();
        List<AudienceNetworkAds.InitResult> results = new ArrayList<>();
        // The loader's counters and flags are static and persist between tests, so the attempt
        // count is reset before counting. sInitializing is set so the test can show that the run
        // clears it when done.
        DynamicLoaderFactory.loadAttempts = 0;
        DynamicLoaderFactory.sInitializing.set(true);
        // Without a load failure the first attempt succeeds, so the result is a success after
        // exactly one attempt.
        new AudienceNetworkInitRunnable(app, new MultithreadedBundleWrapper(), results::add, false).run();
        assertTrue(results.get(0).isSuccess());
        assertEquals(1, DynamicLoaderFactory.loadAttempts);
        assertFalse(DynamicLoaderFactory.sInitializing.get());

        // After the third failure the last error is reported and initialization runs without a loader.
        DynamicLoaderFactory.loadFailure = new IllegalStateException("no dex");
        try {
            // With loadFailure set, every attempt throws. Three more attempts take the count from
            // 1 to 4 and the result is a failure, but with the last argument true the error is not
            // reported and fallbackMode stays off.
            new AudienceNetworkInitRunnable(app, new MultithreadedBundleWrapper(), results::add, true).run();
            assertEquals(4, DynamicLoaderFactory.loadAttempts);
            assertFalse(results.get(1).isSuccess());
            assertNull(DexLoadErrorReporter.lastMessage);
            assertFalse(DynamicLoaderFactory.fallbackMode);

            // The same failure with the last argument false adds three more attempts, from 4 to 7.
            // It then reports a message built from the exception's toString and switches
            // fallbackMode on.
            new AudienceNetworkInitRunnable(app, new MultithreadedBundleWrapper(), results::add, false).run();
            assertEquals(7, DynamicLoaderFactory.loadAttempts);
            assertEquals("Can't load Audience Network Dex: java.lang.IllegalStateException: no dex", DexLoadErrorReporter.lastMessage);
            assertTrue(DynamicLoaderFactory.fallbackMode);
        } finally {
            // Clearing the static failure in finally keeps a failed assertion from making every
            // later loader call fail.
            DynamicLoaderFactory.loadFailure = null;
        }
    }

    @Test
    public void analyticsForwarderPassesOnSubscribedEventsOnly() {
        List<String> messages = new ArrayList<>();
        // Only event names in the set are forwarded. The handler gets an id and a Bundle whose
        // events entry holds the event name.
        EventSubscription subscription = new EventSubscription(Set.of("_ae", "level_up"),
                (id, extras) -> messages.add(id + " " + extras.getString("events")));
        AnalyticsEventForwarder forwarder = new AnalyticsEventForwarder(subscription);
        // The id in each message is 2 whatever the event's timestamp: the _ae event with timestamp
        // 1 still yields 2 _ae. The _s event is outside the set and yields nothing.
        forwarder.onEvent("app", "_ae", new Bundle(), 1L);
        forwarder.onEvent("app", "level_up", new Bundle(), 2L);
        forwarder.onEvent("app", "_s", new Bundle(), 3L);
        assertEquals(List.of("2 _ae", "2 level_up"), messages);
    }

    @Test
    public void signalAdapterHandsSignalsAndErrorsToMediation() {
        List<String> got = new ArrayList<>();
        AdSignalCallbackAdapter adapter = new AdSignalCallbackAdapter(new SignalCallbacks() {
            @Override
            public void onSuccess(String signals) {
                got.add("signal " + signals);
            }

            @Override
            public void onFailure(AdError adError) {
                got.add(adError.getCode() + " " + adError.getMessage() + " " + adError.getDomain());
            }
        });
        // onCollect passes the signal string to onSuccess unchanged.
        adapter.onCollect("bid-signal");
        // onError turns a FiveAdErrorCode into an AdError: NO_FILL becomes code 3, with the
        // constant's name as message and com.five_corp.ad as domain. The interstitial and rewarded
        // load paths below expect the same mapping.
        adapter.onError(FiveAdErrorCode.NO_FILL);
        assertEquals(List.of("signal bid-signal", "3 NO_FILL com.five_corp.ad"), got);
    }

    /** A load callback that records what it gets, as AdMob's would. */
    static final class LoadCallback implements MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> {
        /**
         * Successes and failures go into one list in arrival order, so a test can check both what
         * came and that nothing else did.
         */
        final List<Object> results = new ArrayList<>();
        /**
         * onSuccess always returns this one callback, so tests can check by identity that the
         * loaded ad kept it.
         */
        final MediationInterstitialAdCallback adCallback = new MediationInterstitialAdCallback() {
            @Override public void onAdFailedToShow(AdError error) { }
            @Override public void reportAdImpression() { }
            @Override public void reportAdClicked() { }
            @Override public void onAdOpened() { }
            @Override public void onAdClosed() { }
        };

        @Override
        public MediationInterstitialAdCallback onSuccess(MediationInterstitialAd ad) {
            results.add(ad);
            return adCallback;
        }

        @Override
        public void onFailure(AdError error) {
            results.add(error);
        }
    }

    @Test
    public void loadedFiveInterstitialIsHandedToMediationWithItsSoundSetting() {
        LoadCallback callback = new LoadCallback();
        Bundle params = new Bundle();
        // The enableAdSound extra set to false must reach the loaded ad as soundEnabled false.
        params.putBoolean("enableAdSound", false);
        InterstitialAdHolder holder = new InterstitialAdHolder(callback, params);
        FiveAdInterstitial ad = new FiveAdInterstitial();
        // onLoad stores the ad in the holder and applies the sound setting. It then reports the
        // holder itself to onSuccess, keeps the callback onSuccess returns, and makes the holder
        // the ad's event listener.
        new InterstitialLoadCallback(holder).onLoad(ad);

        assertSame(ad, holder.interstitialAd);
        assertFalse(ad.soundEnabled);
        assertEquals(Collections.singletonList(holder), callback.results);
        assertSame(callback.adCallback, holder.getAdCallback());
        assertSame(holder, ad.eventListener);
        // showAd shows the stored ad exactly once.
        holder.showAd(RuntimeEnvironment.getApplication());
        assertEquals(1, ad.shows);
    }

    @Test
    public void fiveLoadErrorBecomesAnAdErrorOfItsDomain() {
        LoadCallback callback = new LoadCallback();
        // The holder may carry null parameters on the error path. onError reports through the load
        // callback's onFailure.
        new InterstitialLoadCallback(new InterstitialAdHolder(callback, null)).onError(FiveAdErrorCode.NO_FILL);
        AdError error = (AdError) callback.results.get(0);
        assertEquals(3, error.getCode());
        assertEquals("NO_FILL", error.getMessage());
        assertEquals("com.five_corp.ad", error.getDomain());
    }

    @Test
    public void ironSourceInterstitialShowsItsInstanceAndIsFoundById() {
        Bundle params = new Bundle();
        // The instance id is read from the instanceId server parameter as a string.
        params.putString("instanceId", "7");
        IronSourceInterstitialAd ad = new IronSourceInterstitialAd(
                new MediationInterstitialAdConfiguration(RuntimeEnvironment.getApplication(), params, new Bundle()), new LoadCallback());
        IronSourceInterstitialAd fallback = new IronSourceInterstitialAd(
                new MediationInterstitialAdConfiguration(RuntimeEnvironment.getApplication(), new Bundle(), new Bundle()), new LoadCallback());
        // Without that parameter the id falls back to 0.
        assertEquals("0", fallback.instanceId);

        // instances maps ids to weak references, so the test registers the ad itself. findInstance
        // returns the ad for a registered id and null for an unknown one.
        IronSourceInterstitialAd.instances.put(ad.instanceId, new WeakReference<>(ad));
        assertSame(ad, IronSourceInterstitialAd.findInstance("7"));
        assertNull(IronSourceInterstitialAd.findInstance("8"));
        // showAd passes the ad's instance id to IronSource, whose shownInterstitials keeps the
        // shown ids in order.
        ad.showAd(RuntimeEnvironment.getApplication());
        assertEquals("7", IronSource.shownInterstitials.get(IronSource.shownInterstitials.size() - 1));
    }

    @Test
    public void dispatchRunnableUsesTheFirstDispatchOnlyInModeZero() {
        B source = new B();
        // Mode 0 sends code and message to h and mode 3 sends them to i in the same form, so
        // B.calls shows which one ran.
        new IronSourceDispatchRunnable(source, 508, "init failed", 0).run();
        new IronSourceDispatchRunnable(source, 509, "no fill", 3).run();
        assertEquals(Arrays.asList("h 508 init failed", "i 509 no fill"), source.calls);
    }

    /** A banner load callback that records the errors it gets. */
    static final class BannerCallback implements MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> {
        final List<AdError> errors = new ArrayList<>();

        @Override
        public MediationBannerAdCallback onSuccess(MediationBannerAd ad) {
            // Throwing here fails the test if the adapter reports success, since these requests
            // only reach a spot request or an error.
            throw new AssertionError("no ad is loaded before the spot answers");
        }

        @Override
        public void onFailure(AdError error) {
            errors.add(error);
        }
    }

    /**
     * Builds the marketplace init listener for a banner, with muteVideo set in the mediation
     * extras and a medium rectangle size. The same params bundle goes to the listener and the
     * configuration, so spotId must be set before this call.
     */
    private static MarketplaceInitListener bannerRequest(BannerAdapterAndParams request) {
        Bundle extras = new Bundle();
        extras.putBoolean("muteVideo", true);
        MediationBannerAdConfiguration config = new MediationBannerAdConfiguration(
                RuntimeEnvironment.getApplication(), request.params, extras, AdSize.MEDIUM_RECTANGLE);
        return new MarketplaceInitListener(request.adapter, request.params, config);
    }

    static final class BannerAdapterAndParams {
        /**
         * Each request gets its own callback, adapter and parameters, so the errors and spots of
         * one case never mix with another's.
         */
        final BannerCallback callback = new BannerCallback();
        final BannerAdAdapter adapter = new BannerAdAdapter(callback);
        final Bundle params = new Bundle();
    }

    @Test
    public void startedMarketplaceRequestsTheBannerOfTheSpot() {
        BannerAdapterAndParams request = new BannerAdapterAndParams();
        request.params.putString("spotId", "150942");
        // A successful start makes the listener create a spot for the adapter and request the ad
        // with the spotId from the parameters.
        bannerRequest(request).onFyberMarketplaceInitialized(FyberInitStatus.SUCCESSFULLY);

        InneractiveAdSpotManager.Spot spot = (InneractiveAdSpotManager.Spot) request.adapter.bannerSpot;
        assertEquals("150942", spot.requests.get(0).getSpotId());
        // One controller is added to the spot and the adapter listens to the request. The
        // adapter's layout is the view it hands to mediation, and its ad size comes from the
        // configuration.
        assertEquals(1, spot.controllers.size());
        assertSame(request.adapter, spot.requestListener);
        assertSame(request.adapter.getLayout(), request.adapter.getView());
        assertSame(AdSize.MEDIUM_RECTANGLE, request.adapter.getAdSize());
        // The muteVideo extra set to true turns InneractiveAdManager's global mute on.
        assertTrue(InneractiveAdManager.getMuteVideo());
        assertTrue(request.callback.errors.isEmpty());
    }

    @Test
    public void bannerFailsWithoutStartOrSpotId() {
        BannerAdapterAndParams failedStart = new BannerAdapterAndParams();
        failedStart.params.putString("spotId", "150942");
        // The spot count is taken before both failing requests, so the final check shows that
        // neither failure created a spot.
        int spots = InneractiveAdSpotManager.get().spots.size();
        // A FAILED start reports the same code that FyberErrorMapper.getInitError gives for
        // FAILED.
        bannerRequest(failedStart).onFyberMarketplaceInitialized(FyberInitStatus.FAILED);
        assertEquals(FyberErrorMapper.getInitError(FyberInitStatus.FAILED).getCode(), failedStart.callback.errors.get(0).getCode());

        BannerAdapterAndParams noSpot = new BannerAdapterAndParams();
        // A successful start with no spotId fails with code 101 in the
        // com.google.ads.mediation.dtexchange domain instead of requesting a spot.
        bannerRequest(noSpot).onFyberMarketplaceInitialized(FyberInitStatus.SUCCESSFULLY);
        assertEquals(101, noSpot.callback.errors.get(0).getCode());
        assertEquals("com.google.ads.mediation.dtexchange", noSpot.callback.errors.get(0).getDomain());
        assertEquals(spots, InneractiveAdSpotManager.get().spots.size());
    }

    @Test
    public void unityErrorsMapToTheirCodes() {
        // Each Unity error enum value maps to its own code, all in the com.unity3d.ads domain.
        // AD_BLOCKER_DETECTED at init maps to 303, NO_FILL at load to 404 and TIMEOUT at show to
        // 508.
        AdError init = UnityAdsErrorMapper.initErrorToAdError(UnityAds.UnityAdsInitializationError.AD_BLOCKER_DETECTED, "blocked");
        assertEquals(303, init.getCode());
        assertEquals("com.unity3d.ads", init.getDomain());
        assertEquals(404, UnityAdsErrorMapper.loadErrorToAdError(UnityAds.UnityAdsLoadError.NO_FILL, "none").getCode());
        assertEquals(508, UnityAdsErrorMapper.showErrorToAdError(UnityAds.UnityAdsShowError.TIMEOUT, "late").getCode());
    }

    @Test
    public void theNonBehavioralFlagIsOffOnlyWhenATagSaysNotAChild() {
        Context context = RuntimeEnvironment.getApplication();
        RequestConfiguration notChild = new RequestConfiguration.Builder()
                .setTagForChildDirectedTreatment(0).setTagForUnderAgeOfConsent(-1).build();
        // MetaData stores into the unityads-metadata shared preferences under user.nonbehavioral.
        // A child-directed tag of 0 with an under-age tag of -1 writes false.
        UnityAdsErrorMapper.setNonBehavioralFlag(notChild, new MetaData(context));
        assertEquals("false", context.getSharedPreferences("unityads-metadata", 0).getString("user.nonbehavioral", null));
        // A configuration with no tags set writes true.
        UnityAdsErrorMapper.setNonBehavioralFlag(new RequestConfiguration.Builder().build(), new MetaData(context));
        assertEquals("true", context.getSharedPreferences("unityads-metadata", 0).getString("user.nonbehavioral", null));
    }

    @Test
    public void showErrorsGoToTheTimeoutOrTheState() {
        ShowOperationState state = new ShowOperationState();
        // Kind 0 sends the error to the state's timeout path, recorded with a timeout prefix. Kind
        // 1 sends it as a plain error, recorded as the enum name, a colon and the message.
        new ShowOperationRunnable(state, UnityAds.UnityAdsShowError.TIMEOUT, "slow", 0).run();
        new ShowOperationRunnable(state, UnityAds.UnityAdsShowError.NOT_READY, "wait", 1).run();
        assertEquals(List.of("timeout TIMEOUT: slow", "NOT_READY: wait"), state.errors);
    }

    @Test
    public void sdkTasksRunTheStepOfTheirId() {
        com.applovin.impl.sdk.l sdk = new com.applovin.impl.sdk.l();
        // Ids 0 to 5 each run one step on the sdk object, and the order of calls shows the mapping
        // is not alphabetical. Id 1 runs l, id 2 runs k, and ids 4 and 5 reach m2.c and o8.e.
        for (int id = 0; id < 6; id++) {
            new SdkTaskRunnable(id, sdk).run();
        }
        assertEquals(List.of("j", "l", "k", "i", "m2.c", "o8.e"), sdk.calls);
    }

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
        // The same listener is reused for both calls. SUCCESSFULLY calls
        // onInitializationSucceeded, and another status calls onInitializationFailed with the
        // status name appended as the reason.
        FyberInitListener listener = new FyberInitListener(callback);
        listener.onFyberMarketplaceInitialized(FyberInitStatus.SUCCESSFULLY);
        listener.onFyberMarketplaceInitialized(FyberInitStatus.INVALID_APP_ID);
        assertEquals(Arrays.asList("ok", "DT Exchange failed to initialize with reason: INVALID_APP_ID"), outcomes);
    }

    @Test
    public void fyberFullscreenEventsReachTheInterstitialListener() {
        List<String> events = new ArrayList<>();
        FyberMediationAdapter adapter = new FyberMediationAdapter();
        // The listener reaches the adapter's interstitial listener through its field f, so the
        // test sets that field directly.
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
        // Impression maps to opened, will-open-external-app to left and dismissed to closed, while
        // click stays click. Null ad arguments are accepted.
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
        // Kind 0 hands the ad unit to the detail screen.
        new DebuggerActivityCallback(context, adUnit, settings, 0).a(detail);
        assertSame(adUnit, detail.adUnit);
        MaxDebuggerWaterfallSegmentsActivity segments = new MaxDebuggerWaterfallSegmentsActivity();
        // Kind 1 hands the sdk settings object to the segments screen.
        new DebuggerActivityCallback(context, adUnit, settings, 1).a(segments);
        assertSame(settings, segments.sdk);

        MaxDebuggerAdUnitWaterfallsListActivity waterfalls = new MaxDebuggerAdUnitWaterfallsListActivity();
        // DebuggerLauncher with kind 1 sets the sdk on the waterfalls list screen and leaves its
        // ad unit null.
        new DebuggerLauncher(context, settings, 1).a(waterfalls);
        assertSame(settings, waterfalls.sdk);
        assertNull(waterfalls.adUnit);
    }

    @Test
    public void gpsEventsAreLoggedOnlyWhenSampledAndNamedGps() {
        GpsEventLogger logger = new GpsEventLogger(RuntimeEnvironment.getApplication());
        logger.logGpsEvent(new Bundle(), "gps_ara_succeed");
        logger.logGpsEvent(new Bundle(), "purchase");
        // sampleEnabled is a static the test does not set, so the expected log depends on it. When
        // sampled, only gps_ara_succeed is logged and purchase is not; otherwise nothing is
        // logged.
        List<String> expected = GpsEventLogger.sampleEnabled ? Arrays.asList("gps_ara_succeed") : Collections.emptyList();
        assertEquals(expected, logger.logger.loggedEvents);
    }

    @Test
    public void fiveRewardedLoadHandsTheAdToAdMobOrReportsTheError() {
        List<Object> failures = new ArrayList<>();
        // A dynamic proxy serves as the rewarded events callback. All its methods return null, and
        // only its identity is checked.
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
        // The extras bundle carries enableAdSound false to the adapter.
        FiveRewardedAd adapter = new FiveRewardedAd(load, extras);
        FiveRewardedAdListener listener = new FiveRewardedAdListener(adapter);
        FiveAdVideoReward ad = new FiveAdVideoReward();
        // onLoad stores the ad and applies the sound setting. It then keeps the events callback
        // that onSuccess returns and makes the adapter the ad's event listener.
        listener.onLoad(ad);
        assertSame(ad, adapter.rewardedAd);
        assertFalse(ad.soundEnabled);
        assertSame(eventsCallback, adapter.rewardedCallback);
        assertSame(adapter, ad.eventListener);
        // showAd accepts a null context and still shows the ad once.
        adapter.showAd(null);
        assertEquals(1, ad.shows);

        // A load error goes to onFailure with the same NO_FILL mapping as the interstitial path:
        // code 3, message NO_FILL, domain com.five_corp.ad.
        listener.onError(FiveAdErrorCode.NO_FILL);
        AdError error = (AdError) failures.get(0);
        assertEquals(3, error.getCode());
        assertEquals("NO_FILL", error.getMessage());
        assertEquals("com.five_corp.ad", error.getDomain());
    }
    @Test
    public void delayedTaskRunsTheCallItsKindNames() {
        com.applovin.impl.mediation.MediationServiceImpl service = new com.applovin.impl.mediation.MediationServiceImpl();
        // The seven-argument constructor takes no kind and runs the service call recorded as c
        // with the unit id.
        new DelayedTask(service, new com.applovin.impl.mediation.h(), "unit-1", new com.applovin.impl.mediation.MaxAdapterParametersImpl(),
                new com.applovin.impl.a3(), null, new com.applovin.impl.mediation.ads.a.a_2()).run();
        // The eight-argument constructor with kind 1 runs the service call recorded as a.
        new DelayedTask(service, new com.applovin.impl.e3(), new com.applovin.impl.mediation.h(), null,
                new com.applovin.impl.mediation.ads.a.a_2(), null, null, 1).run();
        assertEquals(Arrays.asList("c:unit-1", "a"), service.calls);

        com.five_corp.ad.AdLoader loader = new com.five_corp.ad.AdLoader();
        // With an AdLoader as target and kind 0, the task requests the slot given as its sixth
        // argument.
        new DelayedTask(loader, null, null, null, null, "slot-9", null, 0).run();
        assertEquals(Arrays.asList("slot-9"), loader.requestedSlots);
    }

    @Test
    public void notLoadedErrorsNameThePlacementAndTheRequest() {
        // createNotLoadedError builds the message from the request's placement and tags it
        // AD_NOT_LOADED_ERROR. It keeps placement, request id and message as args in that order
        // and reports the GMA domain.
        NotLoadedAdException error = NotLoadedAdException.createNotLoadedError(new LoadRequest("home", "r1"));
        assertEquals("Cannot show ad that is not loaded for placement home", error.getMessage());
        assertSame(ErrorCode.AD_NOT_LOADED_ERROR, error.errorCode);
        assertEquals(List.of("home", "r1", error.getMessage()), List.of(error.args));
        assertEquals("GMA", error.getDomain());
    }

    /**
     * JUnit 4 creates a new test object for each test method, so each test starts with an empty
     * list. The recorder proxies and listener fields below all append to it.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void appOpenLoaderHandsTheLoadedAdsEventsToTheMediationCallback() {
        Bundle server = new Bundle();
        // The server parameter is a JSON string whose ad_unit_id gives the loader its ad unit.
        server.putString("parameter", "{\"ad_unit_id\":\"lt-open\"}");
        Context context = RuntimeEnvironment.getApplication();
        MediationAppOpenAdCallback callback = new MediationAppOpenAdCallback() {
            @Override public void onAdFailedToShow(AdError error) { heard.add("show failed " + error.getCode()); }
            @Override public void reportAdImpression() { heard.add("impression"); }
            @Override public void reportAdClicked() { heard.add("clicked"); }
            @Override public void onAdOpened() { heard.add("opened"); }
            @Override public void onAdClosed() { heard.add("closed"); }
        };
        AppOpenLoader loader = new AppOpenLoader(new MediationAppOpenAdConfiguration(context, server, new Bundle()),
                new MediationAdLoadCallback<Object, Object>() {
                    @Override public Object onSuccess(Object ad) { heard.add("loaded"); return callback; }
                    @Override public void onFailure(AdError error) { heard.add("load failed"); }
                });
        assertEquals("lt-open", loader.adUnitId);
        // A click before the load is dropped, which is why the expected list starts with loaded.
        loader.onAdClicked(null);
        // onAdLoaded reports the loader to onSuccess and keeps the returned callback for later
        // events.
        loader.onAdLoaded(null);
        // One impression reports both reportAdImpression and onAdOpened, in that order.
        loader.onAdImpression(null);
        loader.onAdClicked(null);
        loader.onAdDismissed(null);
        // With no app open ad attached, the show fails through onAdFailedToShow with code 102.
        loader.showAd(context);
        assertEquals(Arrays.asList("loaded", "impression", "opened", "clicked", "closed", "show failed 102"), heard);
    }

    /**
     * Only dismissals and clicks are recorded: dismissals with the ad unit, clicks with the
     * network name. The test below can then tell which piece of info each event carried.
     */
    private final IMediationAdBannerEventListener events = new IMediationAdBannerEventListener() {
        @Override public void onAdLoaded(MediationAdInfo info) { }
        @Override public void onAdLoadFailed(MediationAdInfo info, String error) { }
        @Override public void onAdShown(MediationAdInfo info, String entryPointId) { }
        @Override public void onAdDismissed(MediationAdInfo info, String entryPointId) { heard.add("dismissed " + info.getAdUnitId()); }
        @Override public void onAdShowFailed(MediationAdInfo info, String error, String entryPointId) { }
        @Override public void onAdImpressionRegistered(MediationAdInfo info, ImpressionData data, String entryPointId) { }
        @Override public void onAdClicked(MediationAdInfo info, String entryPointId) { heard.add("clicked " + info.getNetworkName()); }
        @Override public void onAdExpanded(MediationAdInfo info, String entryPointId) { }
        @Override public void onAdCollapsed(MediationAdInfo info, String entryPointId) { }
    };

    @Test
    public void adMobInterstitialAndBannerListenersReportClicksAndDismissalsToTheirAd() {
        AdMobInterstitialAd ad = new AdMobInterstitialAd("unit-i", events);
        // The interstitial's full screen callback turns a click into onAdClicked and a dismissal
        // into onAdDismissed for this ad's unit.
        ad.getFullScreenContentCallback().onAdClicked();
        ad.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        // AdMobBanner with kind 0 exposes an AdListenerAdapter, whose click and close reach the
        // same listener as clicked and dismissed.
        AdListenerAdapter banner = (AdListenerAdapter) new AdMobBanner("unit-b", events, 0).getAdListener();
        banner.onAdClicked();
        banner.onAdClosed();
        // Without a loaded ad's response info the info carries no network.
        assertEquals(Arrays.asList("clicked unknown", "dismissed unit-i", "clicked unknown", "dismissed unit-b"), heard);
    }

    /** A listener that notes each call with its arguments (an ad info by its ad unit). */
    private <T> T recorder(Class<T> type) {
        // The proxy implements the given interface and records each call as the method name
        // followed by its arguments, separated by spaces.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, args) -> {
            // Methods declared by Object, such as toString and equals, run on the heard list
            // itself, so they are never recorded as calls.
            if (m.getDeclaringClass() == Object.class) {
                return m.invoke(heard, args);
            }
            StringBuilder call = new StringBuilder(m.getName());
            // A method without parameters gets null args, so the loop uses an empty array and the
            // call is recorded as the name alone, e.g. reportAdImpression.
            for (Object arg : args == null ? new Object[0] : args) {
                // An ad info is written as its ad unit id. Other arguments use their string form.
                call.append(' ').append(arg instanceof MediationAdInfo ? ((MediationAdInfo) arg).getAdUnitId() : arg);
            }
            heard.add(call.toString());
            return null;
        }));
    }

    @Test
    public void appOpenLoaderShowsAValidAd() {
        // A set-up Activity is used because showing the ad opens a dialog, checked below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle server = new Bundle();
        server.putString("parameter", "{\"ad_unit_id\":\"lt-open\"}");
        MediationAppOpenAdCallback callback = recorder(MediationAppOpenAdCallback.class);
        AppOpenLoader loader = new AppOpenLoader(new MediationAppOpenAdConfiguration(activity, server, new Bundle()),
                new MediationAdLoadCallback<Object, Object>() {
                    @Override public Object onSuccess(Object ad) { return callback; }
                    @Override public void onFailure(AdError error) { }
                });
        // The ad, its instance and the loader are linked by hand. The instance and the ad both
        // report to the loader, and the loader holds the ad it will show.
        AppOpenAd ad = new AppOpenAd(activity, "lt-open");
        AdInstance instance = new AdInstance(new LormeTixAd("lt-open", "ad-1", LormeTixAdFormat.APP_OPEN), new JSONObject());
        instance.adListener = loader;
        ad.listener = loader;
        ad.instance = instance;
        loader.appOpenAd = ad;
        // Loading comes first so the loader holds the mediation callback that the show events go
        // to.
        loader.onAdLoaded(instance.ad);
        // Showing a loaded ad opens its dialog and leaves the ad invalid. It reports impression
        // and then opened to the mediation callback.
        loader.showAd(activity);
        assertTrue(ad.dialog.isShowing());
        assertFalse(ad.isValid());
        assertEquals(Arrays.asList("reportAdImpression", "onAdOpened"), heard);
    }

    /**
     * One recording listener serves the handlers of the following tests, and it reads heard when
     * called.
     */
    private final AdLifecycleListener lifecycle = recorder(AdLifecycleListener.class);

    @Test
    public void forwarderKindsTellTheirHandlersListener() {
        // The handler at each index matches the forwarder kind of the same number: 0 interstitial,
        // 1 rewarded, 2 rewarded interstitial and 3 app open.
        Object[] handlers = {new InterstitialAdHandler(lifecycle), new RewardedAdHandler(lifecycle),
                new RewardedInterstitialAdHandler(lifecycle), new AppOpenAdHandler(lifecycle)};
        for (int kind = 0; kind < 4; kind++) {
            // Each forwarder sends the five full screen events to its handler. Shown becomes
            // onAdOpened and dismissed becomes onAdClosed; impression, click and show failure pass
            // on under their own names.
            AdCallbackForwarder forwarder = new AdCallbackForwarder(handlers[kind], kind);
            forwarder.onAdShowedFullScreenContent();
            forwarder.onAdImpression();
            forwarder.onAdClicked();
            forwarder.onAdDismissedFullScreenContent();
            forwarder.onAdFailedToShowFullScreenContent(new AdError(kind, "k" + kind, "d"));
        }
        List<String> expected = new ArrayList<>();
        for (int kind = 0; kind < 4; kind++) {
            // The failure is recorded with two arguments: the first prints as the kind, the second
            // as the AdError's own string form.
            expected.addAll(Arrays.asList("onAdOpened", "onAdImpression", "onAdClicked", "onAdClosed",
                    "onAdFailedToShow " + kind + " AdError{code=" + kind + ", message=k" + kind + ", domain=d}"));
        }
        assertEquals(expected, heard);
    }

    @Test
    public void rewardedForwarderReportsShowsToTheAd() {
        // The rewarded video reports to its event listener with the ad unit as the info.
        AdMobRewardedVideo ad = new AdMobRewardedVideo("unit-r", recorder(IMediationAdRewardedVideoEventListener.class));
        // The forwarder is taken from the ad itself, so events reach the ad's own listener.
        AdCallbackForwarder forwarder = ad.getTimeoutCallback$MAdsAndroidSdk_release();
        forwarder.onAdShowedFullScreenContent();
        // A failed show reaches onAdShowFailed with the error message, here no fill.
        forwarder.onAdFailedToShowFullScreenContent(new AdError(1, "no fill", "d"));
        assertEquals(Arrays.asList("onAdShown unit-r ", "onAdShowFailed unit-r no fill "), heard);
    }

    @Test
    public void listenerAdapterKindsTellTheirHolderAndDropTheFailedView() {
        Context context = RuntimeEnvironment.getApplication();
        // AdViewState is used where an AdContainerState is expected, so both states get a
        // container holding one AdView.
        AdContainerState containerState = new AdContainerState();
        AdViewState viewState = new AdViewState();
        for (AdContainerState state : new AdContainerState[] {containerState, viewState}) {
            state.container = new FrameLayout(context);
            state.adView = new AdView(context);
            state.container.addView(state.adView);
        }
        // Kind 0 serves a ContainerAdHolder and kind 1 a FullscreenAdHolder, and both report to
        // the shared lifecycle listener.
        AdListenerAdapter[] adapters = {new AdListenerAdapter(new ContainerAdHolder(lifecycle, containerState), 0),
                new AdListenerAdapter(new FullscreenAdHolder(lifecycle, viewState), 1)};
        for (AdListenerAdapter adapter : adapters) {
            adapter.onAdLoaded();
            adapter.onAdOpened();
            // A failed load is passed on with its code and message, here 3 and no fill.
            adapter.onAdFailedToLoad(new LoadAdError(3, "no fill", "d"));
        }
        assertEquals(Arrays.asList("onAdLoaded", "onAdOpened", "onAdFailedToLoad 3 no fill", "onAdLoaded", "onAdOpened",
                "onAdFailedToLoad 3 no fill"), heard);
        // Both containers end empty, so each kind removes the ad view after a failed load.
        assertEquals(0, containerState.container.getChildCount());
        assertEquals(0, viewState.container.getChildCount());
    }

    @Test
    public void calendarKindScrollsTheMonthsToTheArgument() {
        f calendar = new f();
        // The list view overrides smoothScrollToPosition, so the scroll is recorded without any
        // layout or animation.
        calendar.i_2 = new ListView(RuntimeEnvironment.getApplication()) {
            @Override public void smoothScrollToPosition(int position) { heard.add("scroll " + position); }
        };
        // Kind 2 calls smoothScrollToPosition on f's i_2 with the int argument, here 7.
        new CallbackDispatchRunnable(calendar, 7, 2).run();
        assertEquals(Arrays.asList("scroll 7"), heard);
    }

    // Ads: the AdMob rewarded load callback keeps a loaded ad with its source; a failure drops it.
    @Test
    public void admobRewardedLoadKeepsTheAdAndAFailureDropsIt() throws Exception {
        List<String> calls = new ArrayList<>();
        List<MediationAdInfo> infos = new ArrayList<>();
        // The proxy records each method name and casts the first argument to a MediationAdInfo.
        IMediationAdRewardedVideoEventListener listener = (IMediationAdRewardedVideoEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {IMediationAdRewardedVideoEventListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    infos.add((MediationAdInfo) args[0]);
                    return null;
                });
        AdMobRewardedVideo video = new AdMobRewardedVideo("unit", listener);
        // The RewardedAd constructor is reached by reflection with setAccessible, so the test can
        // build an ad with a known response info.
        Constructor<RewardedAd> make = RewardedAd.class.getDeclaredConstructor(String.class, MediationRewardedAd.class, ContentCallbacks.class);
        make.setAccessible(true);
        // The response info names source-1 as the adapter's source, which must reappear as the
        // info's network placement.
        RewardedAd ad = make.newInstance("unit", (MediationRewardedAd) context -> { },
                new ContentCallbacks(new ResponseInfo("AdapterOfAdmob", new AdapterResponseInfo("source-1")), null));
        // The adapter is built with the video as its target and kind 2.
        RewardedAdLoadCallbackAdapter callback = new RewardedAdLoadCallbackAdapter(video, 2);
        // A loaded ad is kept on the video and reported through onAdLoaded, with an info built
        // from its response info.
        callback.onAdLoaded(ad);
        assertSame(ad, video.rewardedAd);
        assertEquals("source-1", infos.get(0).getNetworkPlacement());
        // A failed load clears the kept ad and reports onAdLoadFailed.
        callback.onAdFailedToLoad(new LoadAdError(3, "no fill", "domain"));
        assertNull(video.rewardedAd);
        assertEquals(List.of("onAdLoaded", "onAdLoadFailed"), calls);
    }
}
