/*
 * Exercises the shared ReportRetryQueue against a local report server. A failed impression report
 * is queued and then resent, each retry pass sends only a capped number of records in queue order,
 * and records past their age limit are dropped without being sent. Before each test, setUp empties
 * the queue's pending list and the server's request log, because the same queue object is used by
 * every test.
 */
package com.lormetix.adn.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lormetix.adn.Network;
import com.vallania.sdk.Await;
import com.lormetix.adn.config.RemoteConfig;
import com.lormetix.adn.tracking.EventParams;
import com.lormetix.server.LormeTixServer;
import com.velsavio.start.Start;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportRetryQueueTest {
    /**
     * Kept for the whole class; setUp clears its pendingRecords so each test starts with none.
     */
    private final ReportRetryQueue queue = ReportRetryQueue.getInstance();
    private String url;
    private final EventParams params = new EventParams("lt-interstitial", "ad-9", "interstitial", null);

    @AfterClass
    public static void stopServer() {
        LormeTixServer.stop();
    }

    @Before
    public void setUp() throws Exception {
        // An activity is launched first because Network.start takes it as its argument.
        Activity activity = Start.launch().get();
        Network.start(activity);
        url = LormeTixServer.start() + "/report";
        queue.pendingRecords.clear();
        LormeTixServer.clearRequests();
    }

    private static JSONObject body(int seq) throws Exception {
        return new JSONObject().put("seq", seq);
    }

    @Test
    public void aFailedImpressionReportIsResentAtTheNextStart() throws Exception {
        // The 500 status makes the impression report fail, so the record lands in the queue. The
        // finally block restores 200 even if the wait times out, so later sends can succeed.
        LormeTixServer.setReportStatus(500);
        try {
            new com.lormetix.adn.core.AdInstance(new com.lormetix.adn.ads.LormeTixAd("lt-x", "ad-x", com.lormetix.adn.ads.LormeTixAdFormat.BANNER), new JSONObject().put("ad_id", "ad-x")).impression();
            Await.until(() -> queue.pendingRecords.size() == 1, 5000);
        } finally {
            LormeTixServer.setReportStatus(200);
        }
        // Resends the queued impression to a server that now answers 200; its body carries
        // report_type 1, and the record leaves the queue.
        queue.retryPending();
        Await.until(() -> Network.requests("/report").contains("\"report_type\":\"1\""), 5000);
        assertTrue(queue.pendingRecords.isEmpty());
    }

    @Test
    public void eachPassSendsAtMostTheCapInTheOrderQueued() throws Exception {
        for (int i = 0; i < 5; i++) {
            // Even indexes get type 1 and odd ones type 3, so seq 0 to 4 have types 1, 3, 1, 3, 1.
            queue.addRecord(url, i % 2 == 0 ? 1 : 3, params, body(i));
        }
        queue.retryPending();
        // odcsrmc is 3: records 0, 1 and 2 go, 3 and 4 wait for the next pass
        assertEquals(2, queue.pendingRecords.size());
        // The first record left is seq 3, so the pass sent the oldest records first.
        assertEquals("3", queue.pendingRecords.get(0).getPostBody().optString("seq"));
        Await.until(() -> Network.requests("/report").split("\n").length == 3, 5000);
        String sent = Network.requests("/report");
        assertTrue(sent.contains("\"seq\":0") && sent.contains("\"seq\":1") && sent.contains("\"seq\":2"));
        // The sent bodies also carry a raw_timestamp field, which the queued bodies, holding only
        // seq, did not have.
        assertTrue(sent.contains("\"raw_timestamp\""));
        // a type 1 record says queued (1) and sent (2); type 3 says nothing
        String events = Network.sentEvents();
        assertTrue(events, events.contains("\"id\":6001201") && events.contains("\"sub_flags\":2"));
        // The second pass sends the two remaining records and empties the queue.
        queue.retryPending();
        assertTrue(queue.pendingRecords.isEmpty());
    }

    @Test
    public void recordsOlderThanADayAreDroppedUnsent() throws Exception {
        queue.addRecord(url, 1, params, body(7));
        JSONObject settings = new JSONObject(Network.SETTINGS);
        // Passes a time one day and one minute past now (86 460 000 ms ahead), which this test
        // relies on to make the fresh record count as older than a day.
        RemoteConfig.getInstance().update(settings, System.currentTimeMillis() + 24 * 3600_000L + 60_000L);
        try {
            queue.retryPending();
        } finally {
            // The finally block restores the current time so later tests see the normal clock.
            RemoteConfig.getInstance().update(settings, System.currentTimeMillis());
        }
        assertTrue(queue.pendingRecords.isEmpty());
        // Waits briefly so that any send would already be logged before the test checks that none
        // went out.
        Thread.sleep(200);
        assertEquals("", Network.requests("/report"));
        assertTrue(Network.sentEvents().contains("\"sub_flags\":3"));
    }
}
