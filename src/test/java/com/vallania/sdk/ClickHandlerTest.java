/*
 * Calls the "Click" provider from ApiRegistry directly, with a method name and a ComponentResult
 * carrying "clickUrl"; the ad is read from "show_ad" in the context. A local AdServer answers the
 * click URL and can redirect it. Activities the click starts are read back with shadowOf(app). The
 * tests cover a deep link taken first, a redirect chain followed to an app-store URL whose final
 * URL is kept in the context with an expiry, and failures for a missing ad or an unknown method.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.vallania.sdk.base.common.model.api.ClickResult;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.flow.api.ApiRegistry;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.standin.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {
    private final AdServer server = new AdServer();
    private final List<Object> results = Collections.synchronizedList(new ArrayList<>());
    private final FlowContext context = new FlowContext();
    private Application app;

    public ClickHandlerTest() throws Exception {
    }

    @Before
    public void start() {
        Sdk.init(server.url());
        app = RuntimeEnvironment.getApplication();
        // Ten redirects leave room for the two hops in the redirect test. The 60 s lifetime is
        // what the stored final URL's expiry is checked against.
        SettingsHolder2.settings.config.redirectTimes = 10;
        SettingsHolder2.settings.config.urlFrom302ExpireSecond = 60;
    }

    @After
    public void stop() {
        server.close();
    }

    private void click(String method, String clickUrl) {
        ComponentResult result = new ComponentResult();
        result.params.put("clickUrl", clickUrl);
        ApiRegistry.instance.providers.get("Click").execute(method, null, result, context, true, results::add);
    }

    @Test
    public void aClickWithADeepLinkOpensItFirst() throws Exception {
        context.put("show_ad", Sdk.ad("ad-1", "unit-1", 1.0, "deeplink", "shop://item/1"));
        click("handleUrlClick", server.url() + "/click");
        Await.until(() -> !results.isEmpty());
        ClickResult result = (ClickResult) results.get(0);
        assertEquals("FOLLOW_DEEP_LINK", result.clickAction);
        assertEquals("shop://item/1", shadowOf(app).getNextStartedActivity().getDataString());
        // No request to /click shows that the deep link was opened without calling the click URL.
        assertEquals(0, server.requestsTo("/click").size());
    }

    @Test
    public void aClickThroughFollowsRedirectsToTheStoreAndKeepsTheFinalUrl() throws Exception {
        server.redirect("/click", server.url() + "/hop").redirect("/hop", "market://details?id=com.game");
        context.put("show_ad", Sdk.ad("ad-1", "unit-1", 1.0, "video", "{\"click_through_url\":\"" + server.url() + "/click\"}"));
        // No clickUrl is given: the URL comes from click_through_url inside the ad's video JSON.
        click("handleVideoClick", null);
        Await.until(() -> !results.isEmpty());
        ClickResult result = (ClickResult) results.get(0);
        assertEquals("OPEN_APP_MARKET", result.clickAction);
        assertEquals("market://details?id=com.game", result.clickFinalUrl);
        assertEquals(302, result.clickType);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The cache key is the prefix joined with the original click URL, so each click URL has
        // its own stored final URL and its own expiry.
        assertEquals("market://details?id=com.game", context.get("click_through_final_url" + server.url() + "/click"));
        // kept for the setting's 60 seconds
        long expiry = (Long) context.get("click_through_final_url_expire_time" + server.url() + "/click");
        // 60 s from the click, less 10 s of slack for the time the test itself takes.
        assertTrue(expiry - System.currentTimeMillis() > 50_000);
    }

    @Test
    public void aClickWithoutAnAdOrOfAnUnknownKindFails() throws Exception {
        // No "show_ad" exists yet, so this first call must fail. Both results are read without
        // waiting, so the test expects failures to answer synchronously.
        click("handleUrlClick", "https://example.org/");
        context.put("show_ad", Sdk.ad("ad-1", "unit-1", 1.0));
        click("handleSomething", null);
        assertFalse(((ClickResult) results.get(0)).success);
        assertTrue(((ClickResult) results.get(1)).errorMsg.contains("not support method"));
    }
}
