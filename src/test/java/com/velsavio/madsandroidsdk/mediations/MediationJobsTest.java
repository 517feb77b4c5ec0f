/*
 * Runs the whole SDK end to end the way the game's scripts do. ScriptCalls plays text lines that
 * call the Unity plugin wrappers, and everything those calls and the callbacks print goes to out,
 * which the tests then search. Each test serves a config from MAdsServer, starts the SDK and waits
 * for the printed init callback. It then loads, shows and clicks through the plugin, waiting for
 * each printed event. SDK state lives in singletons for the whole process, so tearDown releases
 * every handler and clears the chosen mediation and cached config before stopping the servers.
 */
package com.velsavio.madsandroidsdk.mediations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdView;
import com.lormetix.adn.Network;
import com.lormetix.server.LormeTixServer;
import com.unity3d.player.UnityPlayer;
import com.velsavio.madsandroidsdk.base.adHandler.BannersAdHandler;
import com.velsavio.madsandroidsdk.base.adHandler.InterstitialsAdHandler;
import com.velsavio.madsandroidsdk.base.adHandler.MRECAdHandler;
import com.velsavio.madsandroidsdk.base.adHandler.RewardedVideosAdHandler;
import com.velsavio.madsandroidsdk.mediation.MediationInitializer;
import com.velsavio.standin.MAdsServer;
import com.velsavio.start.ScriptCalls;
import com.velsavio.start.Start;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The game's scripts start the ads SDK with the mediation that its config names, then load and
 * show each format; every event reaches the game's callback. The interstitial unit carries an
 * Amazon slot, whose bid the mediation passes on. Then the rules: a load without an ad fails to
 * the game, and a network gets the user's consent only through the vendor id the game gives.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationJobsTest {
    private static final String ADS = "com.velsavio.madsunityplugin.MAdsAdsManagementWrapper.";
    private static final String SDK = "com.velsavio.madsunityplugin.MAdsSDKWrapper.";
    /**
     * The initialize line the scripts play; its app key matches mAdsKey in config(), and the init
     * callback is wired in as a proxy.
     */
    private static final String START = SDK + "initialize(proxy:com.velsavio.madsunityplugin.MAdsSDKInitialisationCallback,"
            + " \"game-key\", 0, false, 1, null, null, false, false, \"adid-1\", null, null)";
    /**
     * Every ad callback is printed with this prefix, followed by the method and its arguments.
     */
    private static final String EVENT = "proxy MAdsAdsAdEventCallback.";
    private static final String ADMOB = "ca-app-pub-3940256099942544/mads-";

    /**
     * Collects all printed output; the stream flushes on every println, so text reaches out as
     * soon as it is printed.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ScriptCalls calls = new ScriptCalls(new PrintStream(out, true));

    /** One mediation, one unit a format; the interstitial with the Amazon slot "slot-int", no retry and no preload. */
    private static String config(String mediation, String banner, String mrec, String interstitial, String rewarded) {
        // Each id is inserted into the JSON as written, so ids must not contain quotes. Only the
        // interstitial sets retryLimit and adMobPreloadBuffer; the other formats are left to the
        // SDK's defaults.
        return "{\"mAdsKey\":\"game-key\",\"name\":\"default\",\"mediations\":{\"standardMediations\":[{\"mediationInfo\":"
                + "{\"name\":\"" + mediation + "\",\"key\":\"" + mediation + "-key\",\"amazonAppId\":\"amazon-app-key\"},"
                + "\"adUnitsPerFormat\":{"
                + "\"interstitial\":{\"standardAdUnits\":[{\"adUnitId\":\"" + interstitial + "\",\"amazonAdUnitId\":\"slot-int\",\"retryLimit\":0,\"adMobPreloadBuffer\":0}]},"
                + "\"rewardedVideo\":{\"standardAdUnits\":[{\"adUnitId\":\"" + rewarded + "\"}]},"
                + "\"mrec\":{\"standardAdUnits\":[{\"adUnitId\":\"" + mrec + "\"}]},"
                + "\"banner\":{\"standardAdUnits\":[{\"adUnitId\":\"" + banner + "\"}]}}}]},"
                + "\"sdkSettings\":{\"dataDogSampleRate\":0,\"liveOpsConnectionTimeout\":3.0}}";
    }

    @Before
    public void setUp() throws Exception {
        MAdsServer.start();
        LormeTixServer.start();
        // AdMob starts the LormeTix network (its custom event) with the settings its tests use.
        LormeTixServer.setConfig(new JSONObject(Network.SETTINGS));
        Start.launch();
    }

    @After
    public void tearDown() {
        reset();
        MAdsServer.stop();
        LormeTixServer.stop();
    }

    /** The started mediation, its ads and its config stay the SDK's for the process: a next start begins afresh. */
    private static void reset() {
        // The 100 ms wait gives the released handlers time to finish before the manager and cached
        // config are cleared; with both cleared, the next start chooses a mediation and reads its
        // config anew.
        BannersAdHandler.INSTANCE.release();
        MRECAdHandler.INSTANCE.release();
        InterstitialsAdHandler.INSTANCE.release();
        RewardedVideosAdHandler.INSTANCE.release();
        ScriptCalls.waitFor(100);
        MediationInitializer.currentManager = null;
        MediationInitializer.configLoader.cachedConfig = null;
    }

    /** What the calls printed, the request ids left out. */
    private String printed() {
        // Request ids are lowercase UUIDs; replacing each with "id" keeps the expected event
        // strings the same from run to run.
        return out.toString().replaceAll("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}", "id");
    }

    /** Lets the game run until the text is printed. */
    private void until(String text) {
        // Polls every 10 ms and fails after about 10 seconds, with the whole output in the
        // message.
        for (int ms = 0; !printed().contains(text); ms += 10) {
            assertTrue(text + " not in\n" + printed(), ms < 10000);
            ScriptCalls.waitFor(10);
        }
    }

    private void start(String config) {
        // The config is set on the server before initialize runs, so the SDK reads this one.
        MAdsServer.setConfig(config);
        // The event listener is registered in the same play as initialize, before any load, so no
        // ad event is missed.
        calls.play(List.of(START, ADS + "setAdEventListener(proxy:com.velsavio.madsunityplugin.MAdsAdsAdEventCallback)"));
        until("proxy MAdsSDKInitialisationCallback.onInitialisationCompleted()");
    }

    /** Starts, loads the four formats, shows them and taps the banner. */
    private String startLoadAndShow(String mediation, String banner, String mrec, String interstitial, String rewarded) {
        start(config(mediation, banner, mrec, interstitial, rewarded));
        // Format numbers, as the expected events show, are 1 banner, 2 interstitial, 4 rewarded
        // video and 5 MREC; banners go through loadBanner and full-screen formats through loadAd.
        calls.play(List.of(ADS + "loadAd(2)", ADS + "loadAd(4)", ADS + "loadBanner(1, 0, 0.0)", ADS + "loadBanner(5, 0, 0.0)"));
        // All four loads must be reported before anything is shown.
        for (int format : new int[] {1, 2, 4, 5}) {
            until(EVENT + "onAdLoaded(" + format + ", ");
        }
        // Each full-screen ad is shown only after the previous one has been dismissed.
        calls.play(List.of(ADS + "showAd(2, \"menu\", null)"));
        until(EVENT + "onAdDismissed(2, ");
        calls.play(List.of(ADS + "showAd(4, \"shop\", null)"));
        until(EVENT + "onAdDismissed(4, ");
        calls.play(List.of(ADS + "showBanner(1, \"home\", 0, 0.0, 0.0, 0.0)", ADS + "showBanner(5, \"home\", 0, 0.0, 0.0, 0.0)"));
        until(EVENT + "onAdShown(1, ");
        until(EVENT + "onAdShown(5, ");
        // The banner is found by searching the activity's whole view tree for the ad view whose
        // unit id matches.
        assertTrue(clickBanner(UnityPlayer.currentActivity.getWindow().getDecorView(), banner));
        until(EVENT + "onAdClicked(1, ");
        return printed();
    }

    /** Taps the banner: the view that takes clicks in the ad view of the unit. */
    private static boolean clickBanner(View view, String adUnitId) {
        // Only AdMob and MAX ad views carry a unit id; any other view gives null and never
        // matches.
        String unit = view instanceof AdView ? ((AdView) view).getAdUnitId()
                : view instanceof MaxAdView ? ((MaxAdView) view).getAdUnitId() : null;
        if (adUnitId.equals(unit)) {
            // Once the unit's ad view is reached, the empty id marks the search as being inside
            // it, so this view or the first descendant with a click listener gets the click; an
            // empty id passed in from the start would click the first clickable view anywhere.
            adUnitId = "";
        }
        if (adUnitId.isEmpty() && view.hasOnClickListeners()) {
            // A click that no listener handles returns false, and the caller's loop then goes on
            // to the siblings.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickBanner(group.getChildAt(i), adUnitId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertEvents(String out, String... events) {
        for (String event : events) {
            // The trailing newline makes an event match a whole printed line, so a shorter
            // expected string cannot match the start of a longer event.
            assertTrue(event + " not in\n" + out, out.contains(EVENT + event + "\n"));
        }
    }

    private static void assertReport(String reports, int event, String scene, String network) {
        // The pattern matches within one JSON object, since [^}] stops at its end, with event_id,
        // ad_scene and adn_name in that order, for example
        // {"event_id":10001,...,"ad_scene":"Banner",...,"adn_name":"AppLovin".
        assertTrue(event + " " + scene + " in " + reports, Pattern.compile("\\{\"event_id\":" + event + ",[^}]*\"ad_scene\":\""
                + scene + "\"[^}]*\"adn_name\":\"" + network + "\"").matcher(reports).find());
    }

    @Test
    public void adMobStartsAndEachFormatLoadsShowsAndReports() {
        String out = startLoadAndShow("admob", ADMOB + "banner", ADMOB + "mrec", ADMOB + "amazon-interstitial", ADMOB + "rewarded");
        // The event arguments are format, unit id, request id and network, followed by one more
        // unit-level value.
        String interstitial = "2, " + ADMOB + "amazon-interstitial, id, Amazon, aps-interstitial";
        String rewarded = "4, " + ADMOB + "rewarded, id, AdMob, admob-rewarded";
        String banner = "1, " + ADMOB + "banner, id, AdMob, admob-banner";
        // The banner's impression is printed with an empty scene, while its shown event carries
        // "home"; the MREC is checked only for its shown event.
        assertEvents(out,
                // Amazon's bid goes with the request, and its custom event serves the ad.
                "onAdLoaded(" + interstitial + ")",
                "onAdShown(" + interstitial + ", menu, 0.0)",
                "onAdImpressionRegistered(" + interstitial + ", menu, USD, 0.0095, 0.0)",
                "onAdDismissed(" + interstitial + ", menu)",
                "onAdLoaded(" + rewarded + ")",
                "onAdShown(" + rewarded + ", shop, 0.0)",
                "onAdImpressionRegistered(" + rewarded + ", shop, USD, 0.004, 0.0)",
                "onAdRewarded(" + rewarded + ", shop)",
                "onAdDismissed(" + rewarded + ", shop)",
                "onAdLoaded(" + banner + ")",
                "onAdImpressionRegistered(" + banner + ", , USD, 0.0012, 0.0)",
                "onAdShown(" + banner + ", home, 0.0)",
                "onAdClicked(" + banner + ", home)",
                "onAdShown(5, " + ADMOB + "mrec, id, AdMob, admob-mrec, home, 0.0)");
    }

    @Test
    public void maxStartsAndEachFormatLoadsShowsAndReports() {
        String out = startLoadAndShow("max", "mads-max-banner", "mads-max-mrec", "mads-max-interstitial", "mads-max-rewarded");
        // Under MAX the Amazon interstitial's last field is the slot itself, "slot-int".
        String interstitial = "2, mads-max-interstitial, id, Amazon, slot-int";
        String rewarded = "4, mads-max-rewarded, id, AppLovin, max-rewarded";
        String banner = "1, mads-max-banner, id, AppLovin, max-banner";
        assertEvents(out,
                // The load waits for Amazon's bid and hands it to MAX, whose Amazon adapter serves it.
                "onAdLoaded(" + interstitial + ")",
                "onAdShown(" + interstitial + ", menu, 0.0)",
                "onAdImpressionRegistered(" + interstitial + ", menu, USD, 0.0025, 0.0)",
                "onAdDismissed(" + interstitial + ", menu)",
                "onAdLoaded(" + rewarded + ")",
                "onAdShown(" + rewarded + ", shop, 0.0)",
                "onAdImpressionRegistered(" + rewarded + ", shop, USD, 0.004, 0.0)",
                "onAdRewarded(" + rewarded + ", shop)",
                "onAdDismissed(" + rewarded + ", shop)",
                "onAdLoaded(" + banner + ")",
                "onAdShown(" + banner + ", home, 0.0)",
                "onAdClicked(" + banner + ", home)",
                "onAdShown(5, mads-max-mrec, id, AppLovin, max-mrec, home, 0.0)");
        // Each paid impression and the banner's click go to the LormeTix server as AMS reports, the click's last.
        for (int ms = 0; !LormeTixServer.requests().toString().contains("\"event_id\":10002"); ms += 10) {
            // Waits up to about 10 seconds for the click report (event 10002) before reading the
            // reports.
            assertTrue(LormeTixServer.requests().toString(), ms < 10000);
            ScriptCalls.waitFor(10);
        }
        String reports = LormeTixServer.requests().toString();
        for (String scene : new String[] {"Banner", "MREC", "RewardedVideo"}) {
            // Each format's impression report (10001) carries its scene and network.
            assertReport(reports, 10001, scene, "AppLovin");
        }
        // The interstitial's impression is credited to Amazon rather than AppLovin.
        assertReport(reports, 10001, "Interstitial", "Amazon");
        assertReport(reports, 10002, "Banner", "AppLovin");
    }

    @Test
    public void aLoadThatGetsNoAdFailsThroughEitherMediation() {
        // The unit is not preloaded, so AdMob's load answers at once.
        for (String[] mediation : new String[][] {{"admob", "No fill."}, {"max", "No fill."}}) {
            // Both mediations run in one test, each with its own config, so out and the SDK state
            // are reset after every round.
            start(config(mediation[0], "b", "m", "nofill", "r"));
            calls.play(List.of(ADS + "loadAd(2)"));
            // The failure prints the mediation's message, which is "No fill." for both.
            until(EVENT + "onAdFailedToLoad(2, id, " + mediation[1] + ")");
            out.reset();
            reset();
        }
    }

    @Test
    public void aNetworkHasConsentOnlyWithTheIdTheGameGivesItsVendor() {
        Context context = RuntimeEnvironment.getApplication();
        // Written once before either mediation starts, and left in place for both rounds.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_VendorConsents", "0010").commit();
        // The app's manifest meta-data bundle, changed in place so that the game's vendor id can
        // differ from call to call.
        Bundle settings = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData;
        String consent = "com.lormetix.adn.ads.LormeTixPrivacyConfiguration.getUserConsent()";
        // LormeTix's consent: AdMob's manager asks for the network's (Velsavio), MAX's for the Serafino vendor's.
        for (String[] mediation : new String[][] {{"admob", "Velsavio"}, {"max", "Serafino"}}) {
            start(config(mediation[0], "b", "m", "i", "r"));
            String vendor = "com.velsavio.oneringandroid.privacy.VENDOR_ID." + mediation[1];
            StringBuilder answers = new StringBuilder();
            // No id; an id whose vendor the user consented to (the third); one it did not.
            for (int id : new int[] {0, 3, 2}) {
                // The id is put in the meta-data before each setGDPRDataProtection call, so each
                // call sees the new value.
                settings.putInt(vendor, id);
                out.reset();
                calls.play(List.of(SDK + "setGDPRDataProtection(true)", consent));
                // The answer is the text after the last "= " in the printed output, which is what
                // the consent query returned.
                answers.append(printed().substring(printed().lastIndexOf("= ") + 2).trim()).append(' ');
            }
            // Removed so the key does not remain in the meta-data for later rounds or tests.
            settings.remove(vendor);
            // The message is the mediation's name, so a failure shows which round it came from.
            assertEquals(mediation[0], "false true false ", answers.toString());
            reset();
        }
    }
}
