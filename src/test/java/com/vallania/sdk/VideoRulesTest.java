/*
 * Builds the video and banner presenters of a full-screen ad directly on one AdActivity, with a
 * ComponentExecutor owner that records each command's action and each step end as "end true" or
 * "end false". The setup serves settings that ask for an exit confirmation and waits until they
 * apply, then creates the activity with broadcast id 5. presenter builds a VideoPlayPresenter for
 * an ad made from field pairs. page and overlay return the web view or template layer that a
 * container picks for given ad fields or template data. Tests then drive presenter methods by hand
 * and read their fields, commands and dialogs.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.vallania.sdk.base.common.banner.BannerWebController;
import com.vallania.sdk.base.common.mraid.MraidBridge;
import com.vallania.sdk.base.common.mraid.v2.MraidV2Controller;
import com.vallania.sdk.base.common.setting.AdSettingsHolder;
import com.vallania.sdk.flow.FlowDispatcher;
import com.vallania.sdk.base.network.bean.TemplateData;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.FullscreenContainerInitConfig;
import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.components.TemplatePlayComponent;
import com.vallania.sdk.flow.components.banner.BannerPresenter;
import com.vallania.sdk.flow.components.banner.FullscreenBannerContainer;
import com.vallania.sdk.flow.components.video.FullscreenVideoContainer;
import com.vallania.sdk.flow.components.video.VideoPlayPresenter;
import com.vallania.sdk.flow.components.video.template.HorizontalTemplateLayer;
import com.vallania.sdk.flow.components.video.template.Template1202Layer;
import com.vallania.sdk.flow.components.video.template.Template201Layer;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.standin.AdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rules of a full-screen video: the reward time, the exit confirmation, the back key, the template. */
@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {
    private final AdServer server = new AdServer();
    private final List<String> commands = new ArrayList<>();
    private final FlowContext context = new FlowContext();
    /**
     * Every action the step sends is recorded in order, followed by "end" with its success flag,
     * so one list shows both.
     */
    private final ComponentExecutor.Owner flow = new ComponentExecutor.Owner() {
        @Override
        public void onStepEnd(String step, boolean success, ComponentError error) {
            commands.add("end " + success);
        }

        @Override
        public void onCommand(String step, ComponentResult command) {
            commands.add(command.action);
        }
    };
    private AdActivity screen;

    public VideoRulesTest() throws Exception {
    }

    @Before
    public void start() {
        // the settings ask before a reward video is closed early
        server.reply("/setting", 200, "{\"rewardConfig\": {\"exitConfirm\": 1}}");
        Sdk.init(server.url());
        // Waiting here keeps a test from building a presenter before the exit-confirm setting is
        // in place.
        Await.until(() -> AdSettingsHolder.INSTANCE.config.rewardConfig.exitConfirm == 1);
        // Broadcast id 5 matches the id given to FullscreenBannerContainer and put in the context
        // by the back-key test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("broadcastIdentifier", 5L);
        screen = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
    }

    @After
    public void stop() {
        server.close();
    }

    private VideoPlayPresenter presenter(String... adFields) throws Exception {
        // Each call builds a fresh container and a template_play executor step, so presenters in
        // one test share only the context and commands.
        return new VideoPlayPresenter(new FullscreenVideoContainer(screen), context,
                Sdk.ad("v-1", "unit-1", 1.0, adFields), new ComponentExecutor(flow, "template_play"), new JSONObject(), 0L);
    }

    @Test
    public void theRewardTimeIsAtMostTheVideo() throws Exception {
        // Worked example: reward_time 45 with a 30 s video gives 30, no reward_time falls back to
        // the video's 30, and reward_time 10 stays 10.
        VideoPlayPresenter longer = presenter("ad_type", "reward", "reward_time", "45", "video_duration", "30");
        longer.startPlayFullScreenVideo();
        assertEquals(30, longer.rewardCountdown);

        VideoPlayPresenter unset = presenter("ad_type", "reward", "video_duration", "30");
        unset.startPlayFullScreenVideo();
        assertEquals(30, unset.rewardCountdown);

        VideoPlayPresenter shorter = presenter("ad_type", "reward", "reward_time", "10", "video_duration", "30");
        shorter.startPlayFullScreenVideo();
        assertEquals(10, shorter.rewardCountdown);
    }

    @Test
    public void theRewardIsSentOnceThoughTheTicksGoOnPastIt() throws Exception {
        List<String> sent = new ArrayList<>();
        // A FlowDispatcher set on the context receives the results the presenter dispatches, and
        // only their actions are kept.
        context.dispatcher = new FlowDispatcher(new IComponent.ComponentCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(ComponentError errorCode) {
            }

            @Override
            public void onResult(ComponentResult result) {
                sent.add(result.action);
            }
        });
        VideoPlayPresenter presenter = presenter("ad_type", "reward");
        // A countdown of 0 makes the reward due on every tick, so three ticks show that it is
        // still sent only once.
        presenter.rewardCountdown = 0;
        for (int tick = 0; tick < 3; tick++) {
            presenter.assembleReward();
        }
        // idle runs any dispatch work queued on the main looper before sent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("adReward"), sent);
    }

    @Test
    public void closingARewardVideoBeforeItsRewardAsksFirstAndAfterItClosesAtOnce() throws Exception {
        VideoPlayPresenter presenter = presenter("ad_type", "reward");
        // Before the reward is earned, an exit request opens a confirmation dialog and releases
        // nothing yet.
        presenter.handleExitConfirm("button_click");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(commands.contains("release_player"));

        // Confirming closes the dialog and makes the presenter send a video event, release the
        // player and end the step successfully, in that order.
        dialog.findViewById(R.id.dialog_confirm_close).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[video_event, release_player, end true]", commands.toString());

        commands.clear();
        VideoPlayPresenter rewarded = presenter("ad_type", "reward");
        // With rewardGranted set, the same exit request skips the dialog and closes at once with
        // the same three entries.
        rewarded.rewardGranted = true;
        rewarded.handleExitConfirm("button_click");
        assertEquals("[video_event, release_player, end true]", commands.toString());
    }

    @Test
    public void theBackKeyClosesAVideoOnlyOnceItsCloseCountdownEnded() throws Exception {
        // The component reads the screen, the broadcast id and the ad from the context, so all
        // three are put there before execute.
        context.put("activity", screen);
        context.put("broadcast_id", 5L);
        context.put("show_ad", Sdk.ad("v-2", "unit-1", 1.0, "ad_type", "interstitial-video", "countdown", "1"));
        TemplatePlayComponent component = new TemplatePlayComponent();
        component.execute(context, new ComponentExecutor(flow, "template_play"), new JSONObject());

        assertFalse(component.onBackPressed());
        assertFalse(commands.contains("release_player"));

        // The countdown ticks are driven by hand through the component's presenter, so the test
        // decides when the close countdown is over.
        component.presenter.assembleCountdown(4);
        assertFalse(component.onBackPressed());
        component.presenter.assembleCountdown(3);
        assertTrue(component.onBackPressed());
        assertTrue(commands.contains("release_player"));
        // Closing by the back key ends the step successfully, and that is its last command.
        assertEquals("end true", commands.get(commands.size() - 1));
    }

    @Test
    public void anAdWithADisclaimerShowsItsMenuWhichOpensAndClosesThePopup() throws Exception {
        VideoPlayPresenter presenter = presenter("ad_type", "interstitial-video",
                "disclaimer", "{\"title\": \"Sponsored\", \"content\": \"By the advertiser\"}");
        // The presenter's container is the FullscreenVideoContainer built by presenter(), cast to
        // reach its views.
        FullscreenVideoContainer container = (FullscreenVideoContainer) presenter.container;
        assertEquals(View.VISIBLE, container.placeholderView.getVisibility());
        // The disclaimer text joins the title and the content with ": ".
        assertEquals("Sponsored: By the advertiser", container.disclaimerView.getText().toString());

        // Each click on the placeholder toggles the popup; the third click opens it again so that
        // onStopped can be shown to close it.
        container.placeholderView.performClick();
        assertTrue(presenter.omFriendlyView.disclaimerPopup.isShowing());
        container.placeholderView.performClick();
        assertFalse(presenter.omFriendlyView.disclaimerPopup.isShowing());
        container.placeholderView.performClick();
        presenter.onStopped();
        assertFalse(presenter.omFriendlyView.disclaimerPopup.isShowing());

        VideoPlayPresenter plain = presenter("ad_type", "interstitial-video");
        // Without a disclaimer field, the placeholder is hidden with GONE.
        assertEquals(View.GONE, ((FullscreenVideoContainer) plain.container).placeholderView.getVisibility());
    }

    @Test
    public void anInterstitialBannerPageLoadsThroughTheControllerItsAdAsksFor() throws Exception {
        // The mraid field picks the page controller: "0" gives BannerWebController, "1" gives
        // MraidBridge, and "1" with enabled_mraid_refactor "1" gives MraidV2Controller.
        assertEquals(BannerWebController.class, page("mraid", "0").getClass());
        assertEquals(MraidBridge.class, page("mraid", "1").getClass());
        assertEquals(MraidV2Controller.class, page("mraid", "1", "enabled_mraid_refactor", "1").getClass());
    }

    private Object page(String... adFields) throws Exception {
        // Every page ad is an interstitial banner whose template_url points at /page.html, which
        // has no reply registered; only the chosen class is checked, not the page load.
        List<String> fields = new ArrayList<>(List.of("ad_type", "interstitial-banner", "template_url", server.url() + "/page.html"));
        fields.addAll(List.of(adFields));
        FullscreenBannerContainer container = new FullscreenBannerContainer(screen, 5L);
        new BannerPresenter(container, context, Sdk.ad("b-1", "unit-1", 1.0, fields.toArray(new String[0])),
                new ComponentExecutor(flow, "template_banner"), new JSONObject()).start();
        return container.adWebView;
    }

    @Test
    public void theTemplateOverlayFollowsTheTemplateAndTheOrientation() throws Exception {
        // With orientation 2, template 1202 gets the horizontal layer instead of its own, and an
        // id with no layer, 7 here, leaves templateOverlay null.
        assertEquals(Template1202Layer.class, overlay(1202, 1).getClass());
        assertEquals(Template201Layer.class, overlay(1201, 1).getClass());
        assertEquals(HorizontalTemplateLayer.class, overlay(1202, 2).getClass());
        assertNull(overlay(7, 1));
    }

    private Object overlay(int templateId, int orientation) throws Exception {
        FullscreenContainerInitConfig.Builder builder = new FullscreenContainerInitConfig.Builder();
        // Only ad_template_id is set in the template data, and rawOrientation is set directly on
        // the builder.
        builder.templateData = new TemplateData(new JSONObject().put("ad_template_id", templateId));
        builder.rawOrientation = orientation;
        FullscreenVideoContainer container = new FullscreenVideoContainer(screen);
        // The overlay is inflated into a throwaway FrameLayout, and only the container's
        // templateOverlay field is checked.
        container.inflateTemplateOverlay(new FullscreenContainerInitConfig(builder), new FrameLayout(screen));
        return container.templateOverlay;
    }
}
