package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.facebook.ads.AudienceNetworkAds;
import com.five_corp.ad.FiveAdErrorCode;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runnables and listeners that hand ad-network calls on, from AbstractStreamSource to CompressingSink. */
@RunWith(RobolectricTestRunner.class)
public class AtoCAdGlueTest {
    @Test
    public void actionRunnablesPickTheCallByTheirKind() {
        com.ironsource.kb target = new com.ironsource.kb();
        new ActionRunnable(target, true, 0).run();
        new ActionRunnable(target, false, 1).run();
        new ActionRunnable(target, true, 7).run();
        assertEquals(List.of("d true", "f false", "e true"), target.calls);

        com.five_corp.ad.internal.fullscreen.c owner = new com.five_corp.ad.internal.fullscreen.c();
        new ActionRunner(owner, 0).run();
        new ActionRunner(owner, 3).run();
        assertEquals(List.of("b", "a"), owner.calls);
    }

    @Test
    public void bannerDispatcherPostsEachAdEventThroughItsRunnable() {
        com.lormetix.adn.banner.BannerListenerDispatcher dispatcher = new com.lormetix.adn.banner.BannerListenerDispatcher();
        List<String> heard = new ArrayList<>();
        dispatcher.setPrimaryListener(new com.lormetix.adn.ads.banner.BannerAdListener() {
            @Override public void onAdLoaded(com.lormetix.adn.ads.LormeTixAd ad) { heard.add("loaded"); }
            @Override public void onAdFailed(com.lormetix.adn.ads.LormeTixAdError error) { heard.add("failed"); }
            @Override public void onAdImpression(com.lormetix.adn.ads.LormeTixAd ad) { heard.add("impression"); }
            @Override public void onAdClicked(com.lormetix.adn.ads.LormeTixAd ad) { heard.add("clicked"); }
            @Override public void onAdDismissed(com.lormetix.adn.ads.LormeTixAd ad) { heard.add("dismissed"); }
        });
        dispatcher.onAdDismissed(null);
        dispatcher.onAdClicked(null);
        dispatcher.onAdImpression(null);
        dispatcher.onAdLoaded(null);
        assertTrue(heard.isEmpty());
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
        new BidTokenCallback(listener, "unit-1", 0).run();
        new BidTokenCallback(listener, "unit-2", 1).run();
        assertEquals(List.of("No bid token for unit-1", "No bid token for unit-2"), failures);

        com.mbridge.msdk.config.component.base.b component = new com.mbridge.msdk.config.component.base.b();
        new ComponentStatusForwarder().a(component);
        assertSame(component, com.mbridge.msdk.system.a.components.get(com.mbridge.msdk.system.a.components.size() - 1));
    }

    @Test
    public void callbackDispatchRunnableServesEachShape() {
        List<String> seen = new ArrayList<>();
        new CallbackDispatchRunnable(new CallbackHolder((IntCallback) v -> seen.add("int " + v)), 5, 0).run();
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
        CallbackDispatchRunnable success = new CallbackDispatchRunnable(callbacks, 1, null);
        // The list is copied: a callback added later is not told.
        callbacks.add(init);
        success.run();
        new CallbackDispatchRunnable(List.of(init), 0, new IllegalStateException()).run();
        assertEquals(List.of("int 5", "initialized", "failed"), seen);
        try {
            new CallbackDispatchRunnable(null, 1, null);
        } catch (NullPointerException expected) {
            assertEquals("initCallbacks cannot be null", expected.getMessage());
        }
    }

    @Test
    public void bitmapImageServesAsANativeAdsIcon() {
        BitmapDrawable drawable = new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(),
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        NativeAdMapper mapper = new NativeAdMapper() {
        };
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
        DynamicLoaderFactory.loadAttempts = 0;
        DynamicLoaderFactory.sInitializing.set(true);
        new AudienceNetworkInitRunnable(app, new MultithreadedBundleWrapper(), results::add, false).run();
        assertTrue(results.get(0).isSuccess());
        assertEquals(1, DynamicLoaderFactory.loadAttempts);
        assertFalse(DynamicLoaderFactory.sInitializing.get());

        // After the third failure the last error is reported and initialization runs without a loader.
        DynamicLoaderFactory.loadFailure = new IllegalStateException("no dex");
        try {
            new AudienceNetworkInitRunnable(app, new MultithreadedBundleWrapper(), results::add, true).run();
            assertEquals(4, DynamicLoaderFactory.loadAttempts);
            assertFalse(results.get(1).isSuccess());
            assertNull(DexLoadErrorReporter.lastMessage);
            assertFalse(DynamicLoaderFactory.fallbackMode);

            new AudienceNetworkInitRunnable(app, new MultithreadedBundleWrapper(), results::add, false).run();
            assertEquals(7, DynamicLoaderFactory.loadAttempts);
            assertEquals("Can't load Audience Network Dex: java.lang.IllegalStateException: no dex", DexLoadErrorReporter.lastMessage);
            assertTrue(DynamicLoaderFactory.fallbackMode);
        } finally {
            DynamicLoaderFactory.loadFailure = null;
        }
    }

    @Test
    public void analyticsForwarderPassesOnSubscribedEventsOnly() {
        List<String> messages = new ArrayList<>();
        EventSubscription subscription = new EventSubscription(Set.of("_ae", "level_up"),
                (id, extras) -> messages.add(id + " " + extras.getString("events")));
        AnalyticsEventForwarder forwarder = new AnalyticsEventForwarder(subscription);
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
        adapter.onCollect("bid-signal");
        adapter.onError(FiveAdErrorCode.NO_FILL);
        assertEquals(List.of("signal bid-signal", "3 NO_FILL com.five_corp.ad"), got);
    }
}
