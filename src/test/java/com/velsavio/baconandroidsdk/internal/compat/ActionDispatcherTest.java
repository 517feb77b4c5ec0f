package com.velsavio.baconandroidsdk.internal.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.amazon.device.ads.DTBAdResponse;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.g;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.c;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.d;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.h;
import com.velsavio.madsandroidsdk.base.adapters.amazon.IAppLovinAmazonBaseAd;
import com.velsavio.madsandroidsdk.mediations.applovin.amazon.AppLovinAmazonManager;
import com.velsavio.start.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.sequences.SequencesKt;

/** The privacy SDK's two-argument dispatcher: MAX loads that carry an Amazon bid, the sequence step, the drawn buttons. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
    @Test
    public void maxInterstitialLoadsWithTheAmazonBidItWaitedFor() {
        Activity activity = Start.launch().get();
        AppLovinAmazonManager manager = new AppLovinAmazonManager();
        manager.initialize(activity, "amazon-app-key", false, false);
        MaxInterstitialAd ad = new MaxInterstitialAd("mads-max-interstitial");
        List<String> events = new ArrayList<>();
        ad.setListener(new MaxAdListener() {
            @Override public void onAdLoaded(MaxAd loaded) { events.add("loaded"); }
            @Override public void onAdDisplayed(MaxAd shown) { }
            @Override public void onAdHidden(MaxAd hidden) { }
            @Override public void onAdClicked(MaxAd clicked) { }
            @Override public void onAdLoadFailed(String adUnitId, MaxError error) { events.add("failed " + error.getMessage()); }
            @Override public void onAdDisplayFailed(MaxAd shown, MaxError error) { }
        });
        // As the ads SDK's MAX interstitial loads: the Amazon bid first, then the MAX load through the dispatcher.
        ((IAppLovinAmazonBaseAd) manager.getAmazonInterstitialAd("slot-video")).loadAd(activity, (kotlin.jvm.functions.Function2) new ActionDispatcher(ad, 2));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(DTBAdResponse.class, ad.getLocalExtraParameter("amazon_ad_response").getClass());
        assertNull(ad.getLocalExtraParameter("amazon_ad_error"));
        // The MAX stand-in was not started here, so its load answers with that error.
        assertEquals("[failed The SDK has not been initialized.]", events.toString());
    }

    @Test
    public void aFailedBidGoesAsTheErrorAndNoAnswerLoadsWithoutEither() {
        MaxRewardedAd failed = MaxRewardedAd.getInstance("mads-max-rewarded");
        Object error = new Object();
        new ActionDispatcher(failed, 3).invoke(false, error);
        assertSame(error, failed.getLocalExtraParameter("amazon_ad_error"));
        assertNull(failed.getLocalExtraParameter("amazon_ad_response"));

        MaxInterstitialAd plain = new MaxInterstitialAd("mads-max-interstitial");
        new ActionDispatcher(plain, 2).invoke(null, error);
        assertNull(plain.getLocalExtraParameter("amazon_ad_error"));
        assertNull(plain.getLocalExtraParameter("amazon_ad_response"));
    }

    @Test
    public void onEachPassesEveryElementButRunsTheActionForTheFirstOnly() {
        List<Object> seen = new ArrayList<>();
        List<Object> out = SequencesKt.toList(SequenceExtensionsKtKt.onEach(SequencesKt.sequenceOf("a", "b", "c"), element -> {
            seen.add(element);
            return Unit.INSTANCE;
        }));
        assertEquals(List.of("a", "b", "c"), out);
        assertEquals(List.of("a"), seen);
    }

    @Test
    public void aDrawnButtonReplacesTheOtherKind() {
        g renderer = new g();
        d unmute = new d(c.UNMUTE, new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g(10f, 20f), new h(40f, 40f));
        d mute = new d(c.MUTE, new com.moloco.sdk.xenoss.sdkdevkit.android.core.services.g(10f, 20f), new h(40f, 40f));
        new ActionDispatcher(renderer, 6).invoke(unmute, c.MUTE);
        new ActionDispatcher(renderer, 6).invoke(mute, c.UNMUTE);
        assertEquals(List.of(mute), new ArrayList<>(renderer.y.j.a.values()));
        assertFalse(renderer.y.j.a.containsKey(c.UNMUTE));
    }
}
