/*
 * Robolectric tests for banner ads against the local LormeTixServer: each test launches an
 * activity, starts the SDK through Network and clears the request log. tearDown resets the
 * server's refresh delay and animation list and repoints the SDK at a running server, because one
 * test stops it. The tests check the listener dispatcher's order and main-thread posting, the
 * refresh loop and its retry after a failed load, and that server-sent animations play on the
 * loaded banner. Listener callbacks are recorded as strings in heard, which the Await calls poll.
 */
package com.lormetix.adn.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lormetix.adn.Network;
import com.vallania.sdk.Await;
import com.lormetix.adn.ads.AdConfig;
import com.lormetix.adn.ads.LormeTixAd;
import com.lormetix.adn.ads.LormeTixAdError;
import com.lormetix.adn.ads.banner.AdView;
import com.lormetix.adn.ads.banner.BannerAdListener;
import com.lormetix.server.LormeTixServer;
import com.velsavio.start.Start;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {
    private Activity activity;
    private final List<String> heard = new ArrayList<>();

    @AfterClass
    public static void stopServer() {
        LormeTixServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        activity = Start.launch().get();
        Network.start(activity);
        LormeTixServer.clearRequests();
    }

    @After
    public void tearDown() throws Exception {
        LormeTixServer.setRefreshSeconds(0);
        LormeTixServer.setAnimations(new org.json.JSONArray());
        com.lormetix.adn.config.SdkRegistry.getInstance().setServerUrl(LormeTixServer.start());
    }

    private BannerAdListener named(String name) {
        return new BannerAdListener() {
            @Override public void onAdLoaded(LormeTixAd ad) { heard.add(name + " loaded"); }
            @Override public void onAdFailed(LormeTixAdError error) { heard.add(name + " failed"); }
        };
    }

    @Test
    public void dispatchReachesPrimaryOneShotAndSecondaryOnTheMainThreadAndDropsTheOneShot() {
        BannerListenerDispatcher dispatcher = new BannerListenerDispatcher();
        dispatcher.setPrimaryListener(named("primary"));
        dispatcher.setOneShotListener(named("once"));
        dispatcher.setSecondaryListener(named("secondary"));
        // Callbacks are posted to the main looper, so nothing is heard until the looper is idled.
        dispatcher.onAdLoaded(null);
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        dispatcher.onAdFailed(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The one-shot listener hears only the first event, so the failure reaches primary and
        // secondary alone; each event reaches its listeners in primary, one-shot, secondary order.
        assertEquals(List.of("primary loaded", "once loaded", "secondary loaded", "primary failed", "secondary failed"), heard);
        dispatcher.clearListeners();
        // After clearListeners a further event reaches no one, so the count stays at 5.
        dispatcher.onAdLoaded(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, heard.size());
    }

    @Test
    public void bannerRefreshesAfterTheServersDelayAndRetriesAfterAFailedReload() throws Exception {
        // The server tells the banner to refresh every 30 s; the first load shows up as one heard
        // entry and one child view in the banner.
        LormeTixServer.setRefreshSeconds(30);
        AdView banner = new AdView(activity, "lt-banner-refresh");
        activity.setContentView(banner);
        banner.setListener(named("app"));
        banner.loadAd(new AdConfig.Builder().build());
        Await.until(() -> heard.size() == 1, 5000);
        assertEquals(1, banner.getChildCount());

        // the refresh comes 30 s later and is served by a server that has gone away
        LormeTixServer.stop();
        // Idling the looper for 30 s fires the refresh timer, and with the server stopped the load
        // fails and the app listener hears it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Await.until(() -> heard.size() == 2, 5000);
        assertEquals("app failed", heard.get(1));

        // the retry listener tries again after the same delay
        com.lormetix.adn.config.SdkRegistry.getInstance().setServerUrl(LormeTixServer.start());
        // After another 30 s the reload succeeds against the restarted server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Await.until(() -> heard.size() == 3, 5000);
        assertEquals("app loaded", heard.get(2));
        // Two /ad lines are in the log here and still two after destroy plus 60 more seconds, so a
        // destroyed banner schedules no further loads.
        assertEquals(2, Network.requests("/ad").split("\n").length);

        banner.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(banner.destroyed);
        assertEquals(2, Network.requests("/ad").split("\n").length);
    }

    @Test
    public void theAdsAnimationsPlayOnTheBanner() throws Exception {
        // The last entry has an unknown type, and the test still expects the scale and rotation
        // entries to play.
        LormeTixServer.setAnimations(new org.json.JSONArray("[{\"type\":\"scale\",\"args\":[1,2,1,2],\"duration\":1000},"
                + "{\"type\":\"rotation\",\"args\":[0,90],\"delay\":1000,\"duration\":1000},{\"type\":\"unknown\"}]"));
        AdView banner = new AdView(activity, "lt-banner-animated");
        activity.setContentView(banner);
        banner.setListener(named("app"));
        banner.loadAd(new AdConfig.Builder().build());
        Await.until(() -> heard.size() == 1, 5000);
        android.view.View text = banner.getChildAt(0);
        // 2500 ms covers both frames, since scale ends at 1000 and rotation at 2000, so Y holds 2,
        // rotation holds 90, and the timeline is no longer running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(2.0F, text.getScaleY(), 0.01F);
        assertEquals(90F, text.getRotation(), 0.01F);
        assertTrue(!((com.lormetix.adn.animation.TimelineAnimator) banner.animation).isStarted());
    }
}
