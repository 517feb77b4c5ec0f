/*
 * Tests the "Tracking" API provider from ApiRegistry and the static helpers of TrackHandler
 * against a local AdServer. call runs one provider method with the shared FlowContext. The
 * provider answers through collect, which appends each TrackResult to results. Each test puts an
 * ad with tracker URLs under "show_ad", calls a method, then waits for the expected requests on
 * the server and answers in results. TrackHandler's trackedUntil cache is cleared before each
 * test, so a URL fired in an earlier test is not answered from the cache.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vallania.sdk.ads.rewardads.MaticooRewardInfo;
import com.vallania.sdk.base.common.TrackHandler;
import com.vallania.sdk.base.common.model.api.TrackResult;
import com.vallania.sdk.base.network.bean.VideoEventType;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.api.ApiResultCallback;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.standin.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    private final AdServer server = new AdServer();
    private final List<Object> results = Collections.synchronizedList(new ArrayList<>());
    private final FlowContext context = new FlowContext();
    /** The provider holds its caller's callback weakly: the test keeps it alive, as a caller does. */
    private final ApiResultCallback collect = results::add;

    public TrackingTest() throws Exception {
    }

    @Before
    public void start() {
        Sdk.init(server.url());
        TrackHandler.trackedUntil.clear();
        // requestsTo matches by path without the query: /start?c counts among the /start requests,
        // while a request's path keeps its query, as the reward test reads it.
        server.reply("/imp", 200, "").reply("/video-imp", 200, "").reply("/start", 200, "").reply("/reward", 200, "");
    }

    @After
    public void stop() {
        server.close();
    }

    private void call(String method, Object param) {
        ComponentResult result = new ComponentResult();
        // The provider is looked up by name in ApiRegistry's map, and a fresh ComponentResult is
        // made for every call; answers come only through collect.
        ApiRegistry.instance.providers.get("Tracking").execute(method, param, result, context, true, collect);
    }

    @Test
    public void anImpressionFiresTheAdAndVideoTrackers() throws Exception {
        context.put("show_ad", Sdk.ad("ad-1", "unit-1", 1.0, "imp_urls", "[\"" + server.url() + "/imp\"]",
                "video", "{\"imp_trackers\":[\"" + server.url() + "/video-imp\"]}"));
        call("trackAdImpression", null);
        // One impression call is expected to give two answers, one for each of the two tracker
        // URLs.
        Await.until(() -> results.size() == 2);
        assertEquals(1, server.requestsTo("/imp").size());
        assertEquals(1, server.requestsTo("/video-imp").size());
        assertTrue(((TrackResult) results.get(0)).success);
    }

    @Test
    public void aVideoEventFiresItsTrackersAndCloseAlsoFiresCloseLinear() throws Exception {
        context.put("show_ad", Sdk.ad("ad-1", "unit-1", 1.0, "video",
                "{\"track_event\":{\"start\":[\"" + server.url() + "/start\"],\"close\":[\"" + server.url() + "/start?c\"]}}"));
        Map<String, Object> params = new HashMap<>();
        params.put("video_event", VideoEventType.start);
        call("trackVideoEvent", params);
        Await.until(() -> server.requestsTo("/start").size() == 1);

        params.put("video_event", VideoEventType.close);
        call("trackVideoEvent", params);
        // At least three answers are needed: one from the start call and the close call's answers
        // after it.
        Await.until(() -> server.requestsTo("/start").size() == 2 && results.size() >= 3);
        // close has a tracker, closeLinear has none: one of the two answers is a failure
        assertTrue(results.stream().anyMatch(result -> !((TrackResult) result).success));
    }

    @Test
    public void aRewardUrlGetsTheRewardAmount() throws Exception {
        // The {reward_amount} placeholder is filled from the "reward_info" entry's amount, 25
        // here, giving /reward?amount=25.
        context.put("show_ad", Sdk.ad("ad-1", "unit-1", 1.0, "reward_callback_tracking", server.url() + "/reward?amount={reward_amount}"));
        context.put("reward_info", new MaticooRewardInfo("coins", "25"));
        call("trackAdReward", null);
        Await.until(() -> server.requestsTo("/reward").size() == 1);
        assertEquals("/reward?amount=25", server.requestsTo("/reward").get(0).path);
    }

    @Test
    public void aTrackedUrlAnswersFromTheCacheUntilItExpires() {
        String url = server.url() + "/imp";
        // The first call goes to the server; the second, made right after with the same URL, is
        // expected to be answered from trackedUntil without a request.
        TrackHandler.trackUrl(url, 60, new com.vallania.sdk.base.common.TrackCallbackAdapter(results::add));
        Await.until(() -> results.size() == 1);
        TrackHandler.trackUrl(url, 60, new com.vallania.sdk.base.common.TrackCallbackAdapter(results::add));
        // results.get(1) is read with no wait, so the cached answer is delivered before trackUrl
        // returns.
        assertTrue(((TrackResult) results.get(1)).cached);
        assertEquals(1, server.requestsTo("/imp").size());
    }

    @Test
    public void placeholdersInTrackUrlsTakeTheCustomData() {
        Map<String, Object> custom = new HashMap<>();
        custom.put("id", 7);
        custom.put("empty", null);
        // Worked example: {id} becomes 7, {empty} with a null value becomes the empty string, and
        // {k}, absent from the map, stays as written.
        assertEquals("a?id=7&e=&k={k}", TrackHandler.replaceCustomPlaceholders("a?id={id}&e={empty}&k={k}", custom));
    }

    @Test
    public void withoutAnAdInTheFlowTheCallGetsAnError() {
        // No wait is needed: with no "show_ad" in the context, the error answer is already in
        // results when call returns.
        call("trackAdImpression", null);
        assertFalse(((TrackResult) results.get(0)).success);
    }
}
