/*
 * Drives the SDK's "show" flow end to end under Robolectric for each kind of video ad and for the
 * interstitial template banner, with a local AdServer serving the media, pages and trackers. Each
 * test calls show with the ad's fields, then plays the system's part: startedScreen builds the
 * AdActivity from the intent the SDK asked to start, and videoOnScreen hands the player's
 * TextureView a surface. Flow callbacks and component results are all recorded as strings in
 * events. The tests poll events with Await, along with the shared FlowContext and the server's
 * logged requests.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.vallania.sdk.ads.nativead.MediaView;
import com.vallania.sdk.ads.nativead.NativeAd;
import com.vallania.sdk.ads.nativead.VideoLifecycleCallbacks;
import com.vallania.sdk.base.common.video.view.AdVideoView;
import com.vallania.sdk.flow.FlowEngine;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.components.VastCompanionComponent;
import com.vallania.sdk.flow.components.banner.VisibilityTrackingView;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.standin.AdServer;
import com.velsavio.start.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The video side of the show: full-screen, banner and native videos, their clicks and companion page, and the template banner. */
@RunWith(RobolectricTestRunner.class)
public class VideoShowTest {
    /**
     * JUnit makes a new test instance, and so a new server, for each test, and stop closes it
     * after each one.
     */
    private final AdServer server = new AdServer();
    /**
     * The flow callbacks in show add to this list while Await polls it from the test, so it is
     * synchronized. Entries are "shown", "error <code>" or a result's action such as "first_frame"
     * or "onVideoComplete".
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Shared with the flow: tests put views and options into it before show, and read back keys
     * such as "video_view", "broadcast_id" and "reward_available" that the flow puts there.
     */
    private final FlowContext context = new FlowContext();

    /**
     * Field initializers run inside this constructor, so any checked exception from building the
     * AdServer has to be declared here.
     */
    public VideoShowTest() throws Exception {
    }

    @Before
    public void start() {
        // Points the SDK at the local server before any show, so every ad URL in these tests is
        // built from server.url().
        Sdk.init(server.url());
        // One second of audio is served as the media file; the 1100 ms in playsThrough covers it
        // with 100 ms to spare.
        server.reply("/video.wav", 200, VideoPlayerTest.wav(1000));
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * adFields are alternating key and value strings, as in show("ad_type", "reward",
     * "media_file", url). The ad goes into the context under "show_ad" for the "show" flow to
     * find.
     */
    private void show(String... adFields) throws Exception {
        context.put("show_ad", Sdk.ad("v-1", "unit-1", 1.0, adFields));
        FlowEngine.getInstance().run("show", context, new IComponent.ComponentCallback() {
            @Override
            public void onSuccess() {
                events.add("shown");
            }

            @Override
            public void onError(ComponentError error) {
                events.add("error " + error.getErrorCode());
            }

            @Override
            public void onResult(ComponentResult result) {
                // Each component result adds its action string, which is how tests see steps like
                // "first_frame", "adReward", "prepare_player" and "release_player".
                events.add(result.action);
            }
        });
    }

    /** The system's part: starts the screen that the SDK asked for. */
    private ActivityController<AdActivity> startedScreen() {
        // Waits for the broadcast id the flow puts in the context, then builds AdActivity from the
        // intent the SDK started; setup() takes it through create, start and resume so its views
        // exist.
        Await.until(() -> context.get("broadcast_id") != null);
        return Robolectric.buildActivity(AdActivity.class, Sdk.startedAdScreen()).setup();
    }

    /** The player's view gets its texture, as when it is laid out on screen. */
    private AdVideoView videoOnScreen() {
        Await.until(() -> context.get("video_view") != null);
        AdVideoView view = context.get("video_view");
        // The player draws into a TextureView; the cast fails the test with ClassCastException if
        // it plays on any other kind of view.
        TextureView texture = (TextureView) view.playingView;
        // The listener may not be set yet when the view first appears in the context, so the test
        // waits for it before calling it.
        Await.until(() -> texture.getSurfaceTextureListener() != null);
        // Robolectric renders nothing, so the surface callback is fired by hand with a fresh
        // SurfaceTexture and a 16 by 9 size.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 16, 9);
        return view;
    }

    /** Lets the video's second of playing time pass. */
    private static void playsThrough() {
        // Advances the main looper's clock by 1100 ms and runs whatever falls due, which is enough
        // for the 1000 ms media served in start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void aRewardVideoPlaysOnTheAdScreenToItsRewardAndGoesOnAfterTheVideo() throws Exception {
        // The reward video goes to the ad screen, and its player must end up inside that screen's
        // video container.
        show("ad_type", "reward", "media_file", server.url() + "/video.wav");
        ActivityController<AdActivity> screen = startedScreen();
        AdVideoView video = videoOnScreen();
        assertNotNull(screen.get().findViewById(R.id.container_video_view));
        assertSame(video.getParent(), screen.get().findViewById(R.id.container_video_view));

        Await.until(() -> events.contains("first_frame"));
        playsThrough();
        // Completion also grants the reward: the "adReward" result, the context flag and the
        // player's completed field all show it.
        Await.until(() -> events.contains("onVideoComplete"));
        assertTrue(events.contains("adReward"));
        assertEquals(Boolean.TRUE, context.get("reward_available"));
        assertTrue(video.completed);
        // the video's step succeeded: the flow goes on through the post-video router to its end
        Await.until(() -> events.contains("shown"));
    }

    @Test
    public void aFullScreenVideosFirstFrameSendsItsImpressionOnce() throws Exception {
        server.reply("/imp", 200, "");
        show("ad_type", "interstitial-video", "media_file", server.url() + "/video.wav",
                "imp_urls", "[\"" + server.url() + "/imp\"]");
        startedScreen();
        videoOnScreen();
        Await.until(() -> events.contains("first_frame"));
        playsThrough();
        // Waits both for the flow's end and for the first impression, then idles half a second
        // more. That gives a second, duplicate impression time to arrive before the count is
        // checked.
        Await.until(() -> events.contains("shown") && !server.requestsTo("/imp").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, server.requestsTo("/imp").size());
    }

    @Test
    public void aTapOnTheVideoOpensItsClickThroughPageSendsItsClickTrackersAndTellsItsCallback() throws Exception {
        server.reply("/landing", 200, "shop");
        server.reply("/video/click", 200, "");
        // The click-through URL and its tracker come from the ad's "video" JSON field.
        show("ad_type", "interstitial-video", "media_file", server.url() + "/video.wav",
                "video", "{\"click_through_url\":\"" + server.url() + "/landing\",\"click_trackers\":[\"" + server.url() + "/video/click\"]}");
        ActivityController<AdActivity> screen = startedScreen();
        videoOnScreen();
        screen.get().findViewById(R.id.container_video_view).performClick();
        // A one-element array lets the lambda below store the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes each intent as it returns it, so the loop keeps the first
        // one that the click started.
        Await.until(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals(server.url() + "/landing", opened[0].getDataString());
        Await.until(() -> !server.requestsTo("/video/click").isEmpty());
        // the click's callback got the click's result: it tracks the click
        Await.until(() -> server.requestsTo("/track").stream().anyMatch(r -> r.body.contains("\"event\":\"click\"")));
    }

    @Test
    @Config(shadows = Start.PageLoads.class)
    public void aVastCompanionWebPageShowsAfterTheVideoAsTheWebEndCardAndBackClosesIt() throws Exception {
        // The companion's endcard_template_url points at this page, which the web end card loads
        // after the video.
        server.reply("/endcard.html", 200, "<html><body>shop</body></html>");
        show("ad_type", "interstitial-video", "media_file", server.url() + "/video.wav",
                "video", "{\"companion\":{\"endcard_template_url\":\"" + server.url() + "/endcard.html\"}}");
        ActivityController<AdActivity> screen = startedScreen();
        videoOnScreen();
        playsThrough();
        // The screen swaps its component once the video is done, and the page frame is looked up
        // only after that.
        Await.until(() -> screen.get().component instanceof VastCompanionComponent);
        ViewGroup pageFrame = screen.get().findViewById(R.id.layout_webview_container);
        Await.until(() -> pageFrame.getChildCount() > 0);
        assertEquals(server.url() + "/endcard.html", ((WebView) pageFrame.getChildAt(0)).getUrl());

        // Six seconds of main-looper time pass before the back key is tried. The key must then be
        // consumed (true) and end the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, null));
        Await.until(() -> screen.get().isFinishing());
    }

    @Test
    public void aBannerVideoPlaysInTheAppsBannerView() throws Exception {
        // This is the app's own view: the banner video is placed into it instead of onto an ad
        // screen.
        VisibilityTrackingView bannerView = new VisibilityTrackingView(RuntimeEnvironment.getApplication());
        context.put("banner_content_view", bannerView);
        // With this flag true the banner's close control is shown, and the test then checks that
        // it closes the ad.
        context.put("can_close_ad", true);
        show("ad_type", "banner-video", "media_file", server.url() + "/video.wav");
        Await.until(() -> context.get("video_view") != null);
        // The SDK's banner layout is the first child of the app's view, and the player sits first
        // in its video container.
        View banner = bannerView.getChildAt(0);
        ViewGroup frame = banner.findViewById(R.id.banner_video_container);
        assertSame(context.get("video_view"), frame.getChildAt(0));
        assertTrue(events.contains("prepare_player"));

        // the app lets the viewer close it: the close control shows, and closes the ad
        View close = banner.findViewById(R.id.banner_close);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        // Closing releases the player, and the "video_event" result is also expected by then.
        Await.until(() -> events.contains("release_player"));
        assertTrue(events.contains("video_event"));
    }

    @Test
    public void aNativeVideoPlaysInTheAppsMediaViewAndTellsTheAppsCallbacks() throws Exception {
        List<String> heard = new ArrayList<>();
        // The app's callbacks are set on the NativeAd's video controller before show. The
        // MediaView and the NativeAd reach the flow through the context.
        NativeAd nativeAd = new NativeAd();
        nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleCallbacks() {
            @Override
            public void onVideoPlay() {
                heard.add("play");
            }

            @Override
            public void onVideoEnd() {
                heard.add("end");
            }
        });
        MediaView mediaView = new MediaView(RuntimeEnvironment.getApplication());
        context.put("native_media_view", mediaView);
        context.put("native_ad", nativeAd);
        show("ad_type", "native-video", "media_file", server.url() + "/video.wav");
        AdVideoView video = videoOnScreen();
        assertSame(video.getParent(), mediaView.findViewById(R.id.native_video_container));
        Await.until(() -> heard.contains("play"));
        playsThrough();
        Await.until(() -> heard.contains("end"));
        // Comparing the whole list checks the order and that each callback came exactly once.
        assertEquals("[play, end]", heard.toString());
    }

    @Test
    public void anInterstitialBannerShowsItsPageOnTheAdScreenAndBackClosesIt() throws Exception {
        server.reply("/page.html", 200, "<html><body>ad</body></html>");
        // There is no media file here: the page comes from template_url and is shown in the
        // screen's web view container.
        show("ad_type", "interstitial-banner", "template_url", server.url() + "/page.html");
        ActivityController<AdActivity> screen = startedScreen();
        ViewGroup pageFrame = screen.get().findViewById(R.id.layout_webview_container);
        Await.until(() -> pageFrame.getChildCount() > 0);
        assertTrue(pageFrame.getChildAt(0) instanceof WebView);
        // The shadow's last loaded URL shows which page the WebView was told to load.
        assertEquals(server.url() + "/page.html", shadowOf((WebView) pageFrame.getChildAt(0)).getLastLoadedUrl());

        // The component consumes the back press itself, and the flow then ends through onSuccess
        // as "shown".
        assertTrue(screen.get().component.handleBackPressed());
        Await.until(() -> events.contains("shown"));
    }
}
