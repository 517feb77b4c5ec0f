/*
 * Runs the ads management wrapper through scripted calls against FakeMediation, installed as
 * MediationInitializer.currentManager. The live-ops config comes from MAdsServer.ADMOB_CONFIG,
 * edited by string replacement. setUp configures and initializes, then clears the mediation's
 * recorded loads and floors so only each test's own calls count. tearDown releases the three
 * format handlers and removes the manager. Assertions read the script output for callback lines
 * and printed return values, and the mediation's lists for load order and post-bid floors.
 */
package com.velsavio.madsandroidsdk.base.adHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallania.sdk.Await;
import com.velsavio.madsandroidsdk.config.Configs;
import com.velsavio.madsandroidsdk.config.LiveOpsConfig;
import com.velsavio.madsandroidsdk.mediation.Mediation;
import com.velsavio.madsandroidsdk.mediation.MediationInitializer;
import com.velsavio.madsandroidsdk.parameters.MAdsSetup;
import com.velsavio.madsandroidsdk.parameters.MediationInitParameters;
import com.velsavio.madsandroidsdk.privacy.NoDataProtectionPolicy;
import com.velsavio.madsandroidsdk.base.listener.IMAdsInitializationListener;
import com.velsavio.madsandroidsdk.base.listener.InitializationFailure;
import com.velsavio.standin.MAdsServer;
import com.velsavio.start.ScriptCalls;
import com.velsavio.start.Start;

import kotlinx.serialization.json.Json;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The game's scripts load and show interstitials through the ads management wrapper, over a
 * mediation that answers from fixed rules: the per-format load queue, retries, the post-bid floor
 * and the choice of the best ad.
 */
@RunWith(RobolectricTestRunner.class)
public class AdHandlersTest {
    /**
     * A singleton, so its recorded lists outlive each test and must be cleared in setUp.
     */
    private final FakeMediation mediation = FakeMediation.INSTANCE;

    @Before
    public void setUp() {
        Start.launch();
        // Adds a rewarded unit rv-1 before the interstitial section, renames int-2 to fail-2 and
        // lowers retryLimit from 2 to 1. If the config text lacks one of these substrings, replace
        // leaves it unchanged and the tests' expected counts no longer hold.
        String config = MAdsServer.ADMOB_CONFIG.replace("\"interstitial\":", "\"rewardedVideo\":{\"standardAdUnits\":[{\"adUnitId\":\"rv-1\"}]},\"interstitial\":")
                .replace("\"int-2\"", "\"fail-2\"")
                .replace("\"retryLimit\":2", "\"retryLimit\":1");
        Configs.INSTANCE.configure$MAdsAndroidSdk_release(Json.Default.decodeFromString(LiveOpsConfig.Companion.serializer(), config));
        // Assigned directly so the handlers use this mediation.
        MediationInitializer.currentManager = mediation;
        MAdsSetup setup = new MAdsSetup.Builder("game-key", new NoDataProtectionPolicy()).build();
        mediation.initialize$MAdsAndroidSdk_release(new MediationInitParameters(Mediation.AdMob, setup), new IMAdsInitializationListener() {
            @Override public void onInitialized() { }
            @Override public void onFailedToInitialize(InitializationFailure failure) { }
        });
        // Lets initialization work settle; the clears after it drop any loads or floors it
        // recorded.
        ScriptCalls.waitFor(200);
        mediation.loads.clear();
        mediation.floors.clear();
    }

    @After
    public void tearDown() {
        // Releasing every handler and waiting lets pending loads stop before the manager is
        // removed, so nothing from one test lands in the next.
        InterstitialsAdHandler.INSTANCE.release();
        RewardedVideosAdHandler.INSTANCE.release();
        BannersAdHandler.INSTANCE.release();
        ScriptCalls.waitFor(200);
        MediationInitializer.currentManager = null;
    }

    @Test
    public void queueRetriesAndPostBidThenTheBestAdShows() {
        // Format 2 is the interstitial handler here, as its int-1 and int-pb units show. The 2.5 s
        // wait covers the whole queue, including the retries' back-off.
        String out = ScriptCalls.play(
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.setAdEventListener(proxy:com.velsavio.madsunityplugin.MAdsAdsAdEventCallback)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.loadAd(2)",
                "wait 2500",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.getBestAdValue(2)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.showAd(2, \"menu\", null)",
                "wait 500");
        // One load at a time: the standard units in order, then the post-bid unit and its retry (a
        // lower floor). The failing unit's three retries back off 200, 400 and 800 ms on their own
        // timer, so where they fall among the post-bid loads depends on the machine's speed.
        Await.until(() -> mediation.loads.size() >= 7);
        // Seven loads in all: int-1, fail-2 with its three retries, and int-pb twice. Only the
        // first two positions are fixed.
        assertEquals(List.of("int-1", "fail-2"), mediation.loads.subList(0, 2));
        assertEquals(mediation.loads.toString(), 2, Collections.frequency(mediation.loads, "int-pb"));
        assertEquals(mediation.loads.toString(), 4, Collections.frequency(mediation.loads, "fail-2"));
        // The post-bid floors: the best standard revenue (0.002) raised by 50 %, then by 25 %.
        assertEquals(2, mediation.floors.size());
        // Compared with a tolerance because 0.002 × 1.5 and 0.002 × 1.25 are computed in doubles.
        assertEquals(0.003, mediation.floors.get(0), 1e-9);
        assertEquals(0.0025, mediation.floors.get(1), 1e-9);
        // The first ad loaded answers the game once; the best ad (post-bid) is shown.
        assertEquals(out, 1, out.split("onAdLoaded\\(").length - 1);
        // The count above splits on the escaped "onAdLoaded(", which yields one piece more than
        // there are matches. This line pins that single load to int-1.
        assertTrue(out, out.contains("proxy MAdsAdsAdEventCallback.onAdLoaded(2, int-1, "));
        // The value getBestAdValue prints, matching the post-bid ad's second floor.
        assertTrue(out, out.contains("= 0.0025"));
        assertTrue(out, out.contains("proxy MAdsAdsAdEventCallback.onAdShown(2, int-pb, "));
        assertTrue(out, out.contains(", menu, 25.0)"));
        assertTrue(out, out.contains("proxy MAdsAdsAdEventCallback.onAdDismissed(2, int-pb, "));
    }

    @Test
    public void allUnitsFailingAnswersOneLoadFailureAndShowFails() {
        // Every unit id gets the fail- prefix and the retry limit drops to 0, so no load can
        // succeed. This config replaces the one setUp applied.
        String config = MAdsServer.ADMOB_CONFIG.replace("\"int-1\"", "\"fail-1\"").replace("\"int-2\"", "\"fail-2\"")
                .replace("\"int-pb\"", "\"fail-pb\"").replace("\"retryLimit\":2", "\"retryLimit\":0");
        Configs.INSTANCE.configure$MAdsAndroidSdk_release(Json.Default.decodeFromString(LiveOpsConfig.Companion.serializer(), config));
        String out = ScriptCalls.play(
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.setAdEventListener(proxy:com.velsavio.madsunityplugin.MAdsAdsAdEventCallback)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.loadAd(2)",
                "wait 2500",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.isReady(2)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.showAd(2, \"menu\", null)",
                "wait 300");
        // fail-1 gives up at once (limit 0), fail-2 after three retries, the post-bid unit with a
        // zero floor never retries: one failure reaches the game.
        assertEquals(out, 1, out.split("onAdFailedToLoad\\(").length - 1);
        // isReady prints false, since no ad ever loaded.
        assertTrue(out, out.contains("= false"));
        assertTrue(out, out.contains("onAdShowFailed(2, , , unknown, , menu, Ad Handler - No Ad Available to show)"));
    }

    @Test
    public void rewardedShowRewardsAndBannerShowsHidesAndSizes() {
        // Format 4 loads the rv-1 unit added in setUp, and loadBanner(1, …) loads ban-1. The waits
        // let loads and shows finish before the banner state is queried.
        String out = ScriptCalls.play(
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.setAdEventListener(proxy:com.velsavio.madsunityplugin.MAdsAdsAdEventCallback)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.loadAd(4)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.loadBanner(1, 1, 0.0)",
                "wait 500",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.showAd(4, \"shop\", null)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.showBanner(1, \"home\", 0, 0.0, 0.0, 0.0)",
                "wait 300",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.isBannerVisible(1)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.getBannerSize(1)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.setBannerVisible(1, false)",
                "wait 300",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.isBannerVisible(1)",
                "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.getBannerSize(2)");
        assertTrue(out, out.contains("proxy MAdsAdsAdEventCallback.onAdRewarded(4, rv-1, "));
        assertTrue(out, out.contains("proxy MAdsAdsAdEventCallback.onAdDismissed(4, rv-1, "));
        assertTrue(out, out.contains("proxy MAdsAdsAdEventCallback.onAdLoaded(1, ban-1, "));
        assertTrue(out, out.contains("proxy MAdsAdsAdEventCallback.onAdShown(1, ban-1, "));
        // Visible after the show, hidden after setBannerVisible(false); the size is the adaptive
        // wrapper's, in dp.
        assertTrue(out, out.indexOf("= true") < out.lastIndexOf("= false"));
        // getBannerSize(1) must report a non-zero size once the banner has been shown.
        assertTrue(out, !out.contains("= [0, 0]"));
        // an interstitial has no banner size
        assertTrue(out, out.trim().endsWith("= []"));
    }
}
