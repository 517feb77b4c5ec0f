/*
 * Checks how AdQueueRecoveryManager refills a banner SessionQueue from stored campaigns. Before
 * each test the SDK is initialised, the recovery size is set to 3 and banner ads are sorted by
 * price. Three ads are then inserted: cheap at 0.5 and dear at 2.0 for unit-1, and other-unit at
 * 9.0 for unit-2. Each test reads the queue's snapshot as a list of ad ids in queue order.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.AdQueue;
import com.vallania.sdk.base.common.AdQueueRecoveryManager;
import com.vallania.sdk.base.common.BannerAdHolder;
import com.vallania.sdk.base.common.CampaignManager;
import com.vallania.sdk.base.common.SessionQueue;
import com.vallania.sdk.base.common.setting.AdSettingsHolder;
import com.vallania.sdk.base.common.setting.AdTypeSettingHolder;
import com.vallania.sdk.base.common.campaign.db.CampaignDbCallback;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.standin.AdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdQueueRecoveryTest {
    private final AdServer server = new AdServer();
    /**
     * Recovery works on this session queue; a plain AdQueue, used in the last test, yields
     * nothing.
     */
    private final SessionQueue queue = new SessionQueue(AdFormat2.BANNER.value);
    private final AdQueueRecoveryManager recovery = new AdQueueRecoveryManager(queue);

    public AdQueueRecoveryTest() throws Exception {
    }

    @Before
    public void storedAds() throws Exception {
        Sdk.init(server.url());
        AdSettingsHolder.INSTANCE.ad_recovery.recoverySize = 3;
        // Sorting by price decides which ad recovery queues first.
        AdTypeSettingHolder.INSTANCE.update(new JSONObject("{\"banner\":{\"sortConfig\":{\"sortByPrice\":1}}}"));
        store(Sdk.ad("cheap", "unit-1", 0.5));
        store(Sdk.ad("dear", "unit-1", 2.0));
        store(Sdk.ad("other-unit", "unit-2", 9.0));
    }

    @After
    public void stop() {
        server.close();
    }

    private static void store(AdResponse ad) {
        CampaignManager.INSTANCE.getCampaignDao().insert(ad, new CampaignDbCallback() {
            @Override
            public void onSuccess(Serializable result) {
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed insert throws rather than letting a test run with fewer stored ads.
                throw new AssertionError(throwable);
            }
        });
    }

    private List<String> queuedIds() {
        List<String> ids = new ArrayList<>();
        for (BannerAdHolder holder : queue.snapshot()) {
            ids.add(holder.adResponse.getId());
        }
        return ids;
    }

    @Test
    public void theFirstRecoveryQueuesOnlyTheBestPricedAdOfTheUnit() {
        assertTrue(recovery.recoverFromDatabaseSync("unit-1", "recovery_init"));
        // Trace: unit-1 holds dear at 2.0 and cheap at 0.5, so the first recovery queues only
        // dear. other-unit is priced higher at 9.0 but belongs to unit-2, so it is never queued.
        assertEquals("[dear]", queuedIds().toString());
    }

    @Test
    public void aLaterRecoveryAddsTheRestWithoutDuplicates() {
        recovery.recoverFromDatabaseSync("unit-1", "recovery_init");
        recovery.recoverFromDatabase("unit-1", "recovery_show");
        // The second recovery appends cheap after dear and does not add dear again.
        assertEquals("[dear, cheap]", queuedIds().toString());
        // Recovery also sends at least one request to the server's /track path, which the test
        // waits for.
        Await.until(() -> server.requestsTo("/track").size() > 0);
    }

    @Test
    public void usedAdsAndAnEmptyUnitRecoverNothing() {
        CampaignManager.INSTANCE.getCampaignDao().updateStatus(2, "dear");
        CampaignManager.INSTANCE.getCampaignDao().updateStatus(2, "cheap");
        // With both unit-1 ads given status 2 through updateStatus, recovery queues nothing.
        recovery.recoverFromDatabase("unit-1", "recovery_show");
        assertEquals("[]", queuedIds().toString());
        // An empty unit id makes the synchronous recovery return false.
        assertFalse(recovery.recoverFromDatabaseSync("", "recovery_init"));
    }

    @Test
    public void aQueueThatKeepsNoSessionsCannotRecover() {
        AdQueueRecoveryManager plain = new AdQueueRecoveryManager(new AdQueue(AdFormat2.BANNER.value));
        // A manager built over an AdQueue rather than a SessionQueue finds no ads, even though
        // stored ones exist.
        assertEquals(0, plain.queryDatabaseAds(3, "unit-1", "recovery_init").size());
    }
}
