/*
 * Runs FlowEngine's "load" flow for an interstitial ad model against a local AdServer. The
 * server's /ad answers with a video ad whose media_file points at /video.mp4, served from
 * VideoPlayerTest.wav. load() clears the end list, starts the flow and waits until it reports
 * "success" or "error <code>". The tests check a full load (request carries unit_id, response
 * stored, media cached, campaign saved), reuse of a stored ad through the context's event handler,
 * refusal of a video ad without a file, and a no-fill that also triggers a fresh settings request.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vallania.sdk.base.common.AdFormat2;
import com.vallania.sdk.base.common.CampaignManager;
import com.vallania.sdk.base.common.download.FileCache;
import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.FlowEngine;
import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.sdk.mobileads.adflow.AdModel;
import com.vallania.standin.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class LoadFlowTest {
    private final AdServer server = new AdServer();
    /**
     * One entry per finished load: "success" or "error" followed by the code.
     */
    private final List<String> ends = Collections.synchronizedList(new ArrayList<>());
    private final FlowContext context = new FlowContext();

    public LoadFlowTest() throws Exception {
    }

    @Before
    public void start() {
        Sdk.init(server.url());
        context.put("default_ad_model", new AdModel("unit-1", AdFormat2.INTERSTITIAL.value));
        context.put("adSessionId", "session-1");
        server.reply("/video.mp4", 200, VideoPlayerTest.wav(200));
    }

    @After
    public void stop() {
        server.close();
    }

    private String videoAd(String id) {
        // A video ad of type interstitial-video with price 1.5 whose media_file is the server's
        // /video.mp4.
        return "{\"code\":0,\"ad\":{\"id\":\"" + id + "\",\"unit_id\":\"unit-1\",\"price\":1.5,\"expire\":3600000,"
                + "\"ad_type\":\"interstitial-video\",\"media_file\":\"" + server.url() + "/video.mp4\"}}";
    }

    private void load() {
        // Cleared so that each load's outcome is asserted alone; the second load in the reuse test
        // depends on this.
        ends.clear();
        FlowEngine.getInstance().run("load", context, new IComponent.ComponentCallback() {
            @Override
            public void onSuccess() {
                ends.add("success");
            }

            @Override
            public void onError(ComponentError error) {
                ends.add("error " + error.getErrorCode());
            }

            @Override
            public void onResult(ComponentResult result) {
            }
        });
        Await.until(() -> !ends.isEmpty());
    }

    @Test
    public void aLoadRequestsVerifiesStoresAndDownloadsTheAd() throws Exception {
        server.reply("/ad", 200, videoAd("ad-1"));
        load();
        assertEquals("[success]", ends.toString());
        AdResponse ad = context.get("adResponse");
        assertEquals("ad-1", ad.getId());
        assertTrue(FileCache.isCached(100, ad.getMediaFile()));
        assertEquals("ad-1", CampaignManager.INSTANCE.getCampaignDao().queryCampaigns(5).get(0).getId());
        // The request body is JSON, and its unit_id comes from the ad model put in the context.
        assertEquals("unit-1", new org.json.JSONObject(server.requestsTo("/ad").get(0).body).optString("unit_id"));
    }

    @Test
    public void aStoredAdThatTheAdStillHoldsIsUsedWithoutARequest() {
        server.reply("/ad", 200, videoAd("ad-1"));
        load();
        AdResponse stored = context.get("adResponse");
        // The flow raises an event whose "custom_params" holds an ApiResultCallback. Answering it
        // with a list that holds the stored ad lets the second load use that ad, so /ad is still
        // requested only once.
        context.eventHandler = event -> {
            Consumer<List<?>> answer = ((com.vallania.sdk.flow.api.ApiResultCallback) event.get("custom_params"))::onResult;
            answer.accept(Collections.singletonList(stored));
        };
        load();
        assertEquals("[success]", ends.toString());
        assertEquals("ad-1", ((AdResponse) context.get("cached_ad_response")).getId());
        assertEquals(1, server.requestsTo("/ad").size());
    }

    @Test
    public void aVideoAdWithoutItsFileIsRefused() {
        // The ad has no media_file, so the test expects the load to fail with 20105.
        server.reply("/ad", 200, "{\"code\":0,\"ad\":{\"id\":\"ad-2\",\"unit_id\":\"unit-1\",\"ad_type\":\"interstitial-video\"}}");
        load();
        assertEquals("[error 20105]", ends.toString());
        // A refused ad is never written under "adResponse".
        assertEquals(null, context.get("adResponse"));
    }

    @Test
    public void aNoFillEndsTheLoadAndAsksForFreshSettings() {
        server.reply("/ad", 200, "{\"code\":204,\"msg\":\"no fill\"}");
        // The count is taken first because earlier setup may already have requested settings; the
        // wait then needs one request more than that.
        int settingRequests = server.requestsTo("/setting").size();
        load();
        assertEquals("[error 20105]", ends.toString());
        Await.until(() -> server.requestsTo("/setting").size() > settingRequests);
    }
}
