/*
 * Robolectric tests for AdClickTracker's static click-state tracking. setUp launches an activity
 * as the game, starts the SDK and attaches AppLifecycle so pauses and resumes reach the tracker.
 * It also clears the tracker's state and records and registers one EventParams record with an
 * IGDTBiz whose callbacks are logged to biz. Tests then drive a deep link, a landing page and a
 * plain open, checking the biz callbacks, the tracker's state field and the event ids that reach
 * /events.
 */
package com.lormetix.adn.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;

import com.lormetix.adn.Network;
import com.lormetix.adn.lib.dysi.IGDTBiz;
import com.lormetix.adn.lifecycle.AppLifecycle;
import com.lormetix.adn.tracking.EventParams;
import com.lormetix.server.LormeTixServer;
import com.velsavio.start.Start;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdClickTrackerTest {
    private ActivityController<? extends Activity> game;
    private final List<String> biz = new ArrayList<>();
    private final EventParams record = new EventParams("lt-banner", "ad-1", "banner", "https://ads.example/landing");

    @AfterClass
    public static void stopServer() {
        LormeTixServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        game = Start.launch();
        Network.start(game.get());
        AppLifecycle.getInstance().attach(game.get());
        // reset and the cleared recordsByUrl are static state kept between tests; without them a
        // record or state from the previous test would carry over.
        AdClickTracker.reset();
        AdClickTracker.recordsByUrl.clear();
        AdClickTracker.putRecord(record);
        // Callbacks are registered by the record's URL, so each start and notify call below must
        // pass that same URL.
        AdClickTracker.registerBiz(record.getUrl(), new IGDTBiz() {
            @Override public void onAdClickOpen(int type) { biz.add("open " + type); }
            @Override public void onAdClickReturn(int type) { biz.add("return " + type); }
            @Override public void onAdClickPlayable(long durationMs) { biz.add("playable " + durationMs); }
        });
        LormeTixServer.clearRequests();
    }

    @Test
    public void returningFromADeepLinkReportsTheTimeAwayOnce() {
        AdClickTracker.startDeepLink(record.getUrl());
        // Leaving and returning through the activity lifecycle is what ends the deep link: open 1
        // then return 1, state back at 0, and event 6000306 sent.
        game.pause().stop();
        game.restart().resume();
        assertEquals(List.of("open 1", "return 1"), biz);
        assertEquals(0, AdClickTracker.state);
        String events = Network.sentEvents();
        assertTrue(events, events.contains("\"id\":6000306"));
        // the next trip away is a plain pause of every tracked ad
        game.pause().stop();
        game.restart().resume();
        String later = Network.sentEvents();
        assertTrue(later, later.contains("\"id\":6000501"));
    }

    @Test
    public void aShortHoldOnALandingPageIsAFailedInlineOpen() {
        // All marks fall within the same instant, so the hold between markDown and onUp is short;
        // on a landing page that yields open 0, state 0 and event 6000302 carrying the text inline
        // open fail.
        AdClickTracker.startLanding(record);
        AdClickTracker.markResume();
        AdClickTracker.markLaunch();
        AdClickTracker.markDown();
        AdClickTracker.onUp();
        assertEquals(List.of("open 0"), biz);
        assertEquals(0, AdClickTracker.state);
        String events = Network.sentEvents();
        assertTrue(events, events.contains("\"id\":6000302") && events.contains("inline open fail"));
    }

    @Test
    public void clicksOutsideALandingPageLeaveTheHoldTimesAlone() {
        // startOpen sets up no landing page, so onUp leaves state at 1 and downTime at 0, and
        // notifyPlayable passes its 1500 ms straight to the callback.
        AdClickTracker.startOpen(record.getUrl());
        AdClickTracker.markDown();
        AdClickTracker.onUp();
        assertEquals(1, AdClickTracker.state);
        assertEquals(0, AdClickTracker.downTime);
        AdClickTracker.notifyPlayable(record.getUrl(), 1500);
        assertEquals(List.of("open 0", "playable 1500"), biz);
    }
}
