/*
 * Drives the custom event through the public Google Mobile Ads calls (MobileAds.initialize, the
 * load methods, preloading and AdLoader) against LormeTixServer, a local server started for each
 * test. The server's settings, taken from Network.SETTINGS, decide which custom event mediation
 * calls. The server also records every request, which served searches to check what the network
 * sent. Await.until waits up to 5 s for each callback, and some tests clear
 * LormeTixCustomEvent.getInitialized() so initialize starts the network again.
 */
package com.google.ads.mediation.lormetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdLoadCallback;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.lormetix.adn.Network;
import com.vallania.sdk.Await;
import com.lormetix.adn.ads.LormeTixPrivacyConfiguration;
import com.lormetix.server.LormeTixServer;
import com.velsavio.start.Start;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** LormeTix ads through the AdMob stand-in, which calls the custom event its settings name. */
@RunWith(RobolectricTestRunner.class)
public class LormeTixCustomEventTest {
    /**
     * Each test appends a format suffix; the request to /ad then carries "lt-" plus that suffix as
     * ad_unit_id.
     */
    private static final String UNIT = "ca-app-pub-3940256099942544/lormetix-";
    private Activity activity;
    /**
     * Filled by recorder in callback order, so assertions check order as well as content.
     */
    private final List<String> events = new ArrayList<>();

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests in the class.
        LormeTixServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        com.lormetix.adn.config.SdkRegistry.getInstance().setServerUrl(LormeTixServer.start());
        LormeTixServer.setConfig(new org.json.JSONObject(Network.SETTINGS));
        // Settings are reloaded and old requests dropped, so served sees only this test's traffic.
        LormeTixServer.clearRequests();
        activity = Start.launch().get();
    }

    /**
     * True when a recorded request starts with the path and contains the text anywhere, e.g. "/ad"
     * with "\"format\":\"app_open\"".
     */
    private boolean served(String path, String text) {
        return LormeTixServer.requests().stream().anyMatch(r -> r.startsWith(path) && r.contains(text));
    }

    private FullScreenContentCallback recorder() {
        return new FullScreenContentCallback() {
            @Override public void onAdShowedFullScreenContent() { events.add("showed"); }
            @Override public void onAdImpression() { events.add("impression"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdDismissedFullScreenContent() { events.add("dismissed"); }
            // The error code is kept in the label so a failed show can be told apart, as the
            // second show checks with 102.
            @Override public void onAdFailedToShowFullScreenContent(AdError error) { events.add("show failed " + error.getCode()); }
        };
    }

    @Test
    public void initializeStartsTheNetworkThatTheSettingsName() {
        InitializationStatus[] status = new InitializationStatus[1];
        MobileAds.initialize(activity, s -> status[0] = s);
        Await.until(() -> status[0] != null, 5000);
        // Status is keyed by the custom event's class name, and READY comes with the static
        // initialized flag set.
        assertEquals(AdapterStatus.State.READY, status[0].getAdapterStatusMap().get(LormeTixCustomEvent.class.getName()).getInitializationState());
        assertTrue(LormeTixCustomEvent.getInitialized().get());
    }

    @Test
    public void interstitialLoadsShowsAndReportsThroughTheNetwork() {
        InterstitialAd[] ad = new InterstitialAd[1];
        InterstitialAd.load(activity, UNIT + "interstitial", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override public void onAdLoaded(InterstitialAd loaded) { ad[0] = loaded; }
        });
        Await.until(() -> ad[0] != null, 5000);
        // The ad request carries the unit from the settings and names the mediation source.
        assertTrue(served("/ad", "\"ad_unit_id\":\"lt-interstitial\""));
        assertTrue(served("/ad", "\"mediation_source\":\"AdMob\""));

        ad[0].setFullScreenContentCallback(recorder());
        ad[0].show(activity);
        // ShadowDialog.getLatestDialog finds the dialog the interstitial opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Await.until(() -> served("/report", "\"kind\":\"impression\""), 5000);
        // The impression report has reached the server by now, and the impression callback fires
        // before the showed one.
        assertEquals(List.of("impression", "showed"), events);

        ((android.view.ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Await.until(() -> served("/report", "\"kind\":\"click\""), 5000);
        dialog.dismiss();
        Await.until(() -> events.contains("dismissed"), 5000);
        assertEquals(List.of("impression", "showed", "clicked", "dismissed"), events);

        // shown once: a second show fails with "No ads to show"
        ad[0].show(activity);
        assertEquals("show failed 102", events.get(events.size() - 1));
    }

    @Test
    public void preloadedInterstitialShowsOverTheActivityOnTop() {
        // the network starts after the activity has come up, and the preload loads with the application context
        LormeTixCustomEvent.getInitialized().set(false);
        InitializationStatus[] status = new InitializationStatus[1];
        MobileAds.initialize(activity, s -> status[0] = s);
        Await.until(() -> status[0] != null, 5000);
        // The preload tag "lormetix" is how isAdAvailable and pollAd find the loaded ad.
        InterstitialAdPreloader.start("lormetix", new PreloadConfiguration.Builder(UNIT + "interstitial").build(), new PreloadCallbackV2() {});
        Await.until(() -> InterstitialAdPreloader.isAdAvailable("lormetix"), 5000);

        InterstitialAd ad = InterstitialAdPreloader.pollAd("lormetix");
        ad.setFullScreenContentCallback(recorder());
        ad.show(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        Await.until(() -> events.contains("dismissed"), 5000);
        assertEquals(List.of("impression", "showed", "dismissed"), events);
    }

    @Test
    public void rewardedAndRewardedInterstitialGiveTheServersReward() {
        RewardedAd[] rewarded = new RewardedAd[1];
        RewardedInterstitialAd[] rewardedInterstitial = new RewardedInterstitialAd[1];
        RewardedAd.load(activity, UNIT + "rewarded", new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override public void onAdLoaded(RewardedAd loaded) { rewarded[0] = loaded; }
        });
        RewardedInterstitialAd.load(activity, UNIT + "rewarded-interstitial", new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override public void onAdLoaded(RewardedInterstitialAd loaded) { rewardedInterstitial[0] = loaded; }
        });
        // Both loads run at once, and the wait holds until both callbacks have landed.
        Await.until(() -> rewarded[0] != null && rewardedInterstitial[0] != null, 5000);
        assertTrue(served("/ad", "lt-rewarded-interstitial"));

        List<RewardItem> rewards = new ArrayList<>();
        // The count is awaited after each dismissal, so the first reward comes from the rewarded
        // ad and the second from the rewarded interstitial.
        rewarded[0].show(activity, rewards::add);
        ShadowDialog.getLatestDialog().dismiss();
        Await.until(() -> rewards.size() == 1, 5000);
        rewardedInterstitial[0].show(activity, rewards::add);
        ShadowDialog.getLatestDialog().dismiss();
        Await.until(() -> rewards.size() == 2, 5000);
        assertEquals(2, rewards.size());
        assertEquals("coins", rewards.get(0).getType());
        // The reward type and amount come from the server, not from the test.
        assertEquals(10, rewards.get(1).getAmount());
    }

    @Test
    public void appOpenBannerAndNativeLoadThroughTheNetwork() {
        AppOpenAd[] appOpen = new AppOpenAd[1];
        AppOpenAd.load(activity, UNIT + "app-open", new AdRequest.Builder().build(), new AppOpenAdLoadCallback() {
            @Override public void onAdLoaded(AppOpenAd loaded) { appOpen[0] = loaded; }
        });
        AdView banner = new AdView(activity);
        banner.setAdUnitId(UNIT + "banner");
        List<String> bannerEvents = new ArrayList<>();
        banner.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { bannerEvents.add("loaded"); }
            @Override public void onAdImpression() { bannerEvents.add("impression"); }
        });
        // The banner is attached to the activity's content, and two banner events mean both loaded
        // and impression arrived.
        activity.setContentView(banner);
        banner.loadAd(new AdRequest.Builder().build());
        NativeAd[] nativeAd = new NativeAd[1];
        new AdLoader.Builder(activity, UNIT + "native").forNativeAd(n -> nativeAd[0] = n).build().loadAd(new AdRequest.Builder().build());

        // One wait covers all three formats, which load together.
        Await.until(() -> appOpen[0] != null && nativeAd[0] != null && bannerEvents.size() == 2, 5000);
        assertEquals(List.of("loaded", "impression"), bannerEvents);
        assertEquals(1, banner.getChildCount());
        assertEquals("Open", nativeAd[0].getCallToAction());
        assertTrue(nativeAd[0].getIcon().getUri().toString().endsWith("/icon.png"));
        assertTrue(served("/ad", "\"format\":\"app_open\""));
    }

    @Test
    public void nativeViewsAreWrappedAndReportImpressionAndClicks() {
        NativeAd[] nativeAd = new NativeAd[1];
        List<String> heard = new ArrayList<>();
        new AdLoader.Builder(activity, UNIT + "native").forNativeAd(n -> nativeAd[0] = n).withAdListener(new AdListener() {
            @Override public void onAdImpression() { heard.add("impression"); }
            @Override public void onAdClicked() { heard.add("clicked"); }
        }).build().loadAd(new AdRequest.Builder().build());
        Await.until(() -> nativeAd[0] != null, 5000);

        android.widget.FrameLayout container = new android.widget.FrameLayout(activity);
        android.widget.TextView headline = new android.widget.TextView(activity);
        container.addView(headline);
        activity.setContentView(container);
        unnamed.LormeTixNativeAdMapper mapper = (unnamed.LormeTixNativeAdMapper) nativeAd[0].getMapper();
        // The mapper handles clicks itself rather than leaving them to the mediation SDK.
        assertTrue(mapper.getOverrideClickHandling());
        // "3001" is the asset id the headline view is registered under.
        mapper.trackViews(container, java.util.Map.of("3001", headline), java.util.Map.of());
        // Tracking wraps the app's views: the container's first child becomes a NativeAdView that
        // holds the headline.
        assertTrue(container.getChildAt(0) instanceof com.lormetix.adn.ads.nativead.NativeAdView);
        assertEquals(headline, mapper.adView.headLineView);
        Await.until(() -> heard.contains("impression"), 5000);
        // A click on the headline reaches the ad listener after the impression.
        headline.performClick();
        assertEquals(List.of("impression", "clicked"), heard);

        // untracking puts the app's views back
        mapper.untrackView(container);
        assertEquals(headline, container.getChildAt(0));
    }

    @Test
    public void loadErrorsReachTheApp() {
        List<Integer> codes = new ArrayList<>();
        for (String unit : new String[] {"no-unit", "nofill", "unknown"}) {
            InterstitialAd.load(activity, UNIT + unit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override public void onAdFailedToLoad(LoadAdError error) { codes.add(error.getCode()); }
            });
            // Waiting for the count to reach 1, 2 and 3 in turn keeps the codes in unit order.
            Await.until(() -> codes.size() == (unit.equals("no-unit") ? 1 : unit.equals("nofill") ? 2 : 3), 5000);
        }
        // missing ad_unit_id (adapter), no fill (network), no source for the unit (mediation)
        assertEquals(List.of(101, 1002, 3), codes);
    }

    @Test
    public void initializeWithoutAppIdFailsAndLetsTheNextCallRetry() {
        // Calls initialize directly, not through MobileAds, to see the failure message.
        LormeTixCustomEvent.getInitialized().set(false);
        String[] failure = new String[1];
        Bundle params = new Bundle();
        // The server parameter JSON has ad_unit_id but no app_id.
        params.putString("parameter", "{\"ad_unit_id\":\"x\"}");
        new LormeTixCustomEvent().initialize(activity, new InitializationCompleteCallback() {
            @Override public void onInitializationSucceeded() { failure[0] = "succeeded"; }
            @Override public void onInitializationFailed(String message) { failure[0] = message; }
        }, Collections.singletonList(new MediationConfiguration("banner", params)));
        assertTrue(failure[0].contains("missing or empty app_id"));
        // The flag stays false after a failure, so a later initialize tries again.
        assertFalse(LormeTixCustomEvent.getInitialized().get());
    }

    @Test
    public void childDirectedRequestsMarkTheUserAgeRestricted() {
        LormeTixCustomEvent.getInitialized().set(false);
        // Requests are tagged child-directed before the network starts.
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build());
        try {
            InitializationStatus[] status = new InitializationStatus[1];
            MobileAds.initialize(activity, s -> status[0] = s);
            Await.until(() -> status[0] != null, 5000);
            assertEquals(Boolean.TRUE, LormeTixPrivacyConfiguration.isAgeRestrictedUser());
        } finally {
            // Reset in finally so later tests start without the child-directed tag or the age
            // restriction.
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
            LormeTixPrivacyConfiguration.setAgeRestrictedUser(false);
        }
    }

    @Test
    public void versionsComeFromTheSdkVersion() {
        LormeTixCustomEvent adapter = new LormeTixCustomEvent();
        assertEquals("2.4.1", adapter.getSDKVersionInfo().toString());
        // the adapter patch joins the micro version: 1 * 100 + 0
        assertEquals("2.4.100", adapter.getVersionInfo().toString());
        // An ad configuration whose "parameter" JSON has ad_unit_id gives a non-null result.
        assertNotNull(LormeTixCustomEvent.parseAdUnitId(new com.google.android.gms.ads.mediation.MediationAdConfiguration(activity, params("{\"ad_unit_id\":\"u\"}"), null)));
    }

    private static Bundle params(String json) {
        // The "parameter" key holds the server-side JSON, as in the initialize test.
        Bundle bundle = new Bundle();
        bundle.putString("parameter", json);
        return bundle;
    }
}
