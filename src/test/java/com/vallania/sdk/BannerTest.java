/*
 * Runs a BannerController end to end against a local AdServer whose /ad answers with one banner
 * ad. That ad's impression and click URLs point back at the same server, so the test can count the
 * tracking requests. Each AdCallback event is appended in order to a synchronized list, and the
 * tests wait on that list with Await. The full path is load, show, attach the view, impression,
 * click on the call-to-action and close. Two error cases are checked: 30101 when nothing is
 * loaded, and 30102 when the flow's content view is not a View.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.vallania.sdk.base.common.BannerController;
import com.vallania.sdk.base.common.setting.SettingsHolder2;
import com.vallania.sdk.callbacks.AdCallback;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.standin.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private final AdServer server = new AdServer();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private BannerController banner;
    private Activity activity;

    public BannerTest() throws Exception {
    }

    @Before
    public void start() {
        Sdk.init(server.url());
        // Zeroed so that how much of the banner is on screen is not a condition for the shown
        // event in these tests.
        SettingsHolder2.settings.config.minVisibleRate = 0;
        // imp_urls and click_urls use server.url(), so requestsTo("/imp") and requestsTo("/click")
        // can count the impression and the click.
        server.reply("/ad", 200, "{\"code\":0,\"ad\":{\"id\":\"b-1\",\"unit_id\":\"banner-1\",\"ad_type\":\"banner\","
                + "\"title\":\"Hello\",\"cta\":\"Install\",\"expire\":3600000,"
                + "\"landing_page_url\":\"https://shop.example/item\","
                + "\"imp_urls\":[\"" + server.url() + "/imp\"],\"click_urls\":[\"" + server.url() + "/click\"]}}");
        // reply returns the server, which lets the two empty answers chain.
        server.reply("/imp", 200, "").reply("/click", 200, "");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        banner = new BannerController(activity, "banner-1", new AdCallback() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed(ComponentError error) {
                events.add("load failed " + error.getErrorCode());
            }

            @Override
            public void onAdShown() {
                events.add("shown");
            }

            @Override
            public void onAdShowFailed(ComponentError error) {
                events.add("show failed " + error.getErrorCode());
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }

            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        });
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void aLoadedBannerShowsItsAdTracksTheImpressionAndHandlesClickAndClose() {
        banner.load();
        Await.until(() -> events.contains("loaded"));
        // The shown event is awaited only after the view is placed in the activity's layout.
        banner.show();
        // the app puts the banner view in its layout
        activity.setContentView(banner.getView());
        Await.until(() -> events.contains("shown"));
        TextView cta = activity.findViewById(com.vallania.sdk.R.id.cta_button);
        assertEquals("Install", cta.getText().toString());
        // Exactly one impression request is expected for one show.
        Await.until(() -> server.requestsTo("/imp").size() == 1);

        cta.performClick();
        Await.until(() -> events.contains("clicked") && server.requestsTo("/click").size() == 1);

        activity.findViewById(com.vallania.sdk.R.id.banner_close).performClick();
        Await.until(() -> events.contains("closed"));
        // The exact list proves the order and that no callback fired twice.
        assertEquals("[loaded, shown, clicked, closed]", events.toString());
    }

    @Test
    public void showingWithNothingLoadedFails() {
        banner.show();
        // No wait is needed: with an empty queue the failure is reported inside the show call
        // itself.
        assertEquals("[show failed 30101]", events.toString());
    }

    @Test
    public void aBannerFlowWithoutItsViewReportsTheShowError() throws Exception {
        banner.load();
        Await.until(() -> events.contains("loaded"));
        // Puts a String in place of the view under "banner_content_view" in the first queued
        // flow's context, so show meets a value that is not a View.
        banner.queue.snapshot().get(0).flow.context.put("banner_content_view", "not a view");
        banner.show();
        Await.until(() -> events.contains("show failed 30102"));
        assertTrue(!events.contains("shown"));
    }
}
