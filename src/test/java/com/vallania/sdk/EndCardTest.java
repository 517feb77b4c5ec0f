/*
 * Plays a full-screen video ad through the flow engine against a local AdServer, then navigates to
 * post_video_router. Each test checks which end card component the ad screen shows for the ad's
 * fields, and how it behaves. Flow callbacks add their outcomes to events, and Await.until polls
 * events, the shared FlowContext or the screen until a condition holds.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallania.sdk.flow.FlowEngine;
import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.EndCard1DisplayComponent;
import com.vallania.sdk.flow.components.EndCard2DisplayComponent;
import com.vallania.sdk.flow.components.IComponent;
import com.vallania.sdk.flow.components.VastCompanionComponent;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.model.ComponentError;
import com.vallania.sdk.flow.model.ComponentResult;
import com.vallania.standin.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The end cards after a video ad's video, as the post-video router picks them, on the ad screen. */
@RunWith(RobolectricTestRunner.class)
public class EndCardTest {
    private final AdServer server = new AdServer();
    /**
     * Callbacks add to this list while the test thread reads it through Await, hence the
     * synchronized wrapper.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * One context carries the ad from the show run into the later navigation.
     */
    private final FlowContext context = new FlowContext();
    private AdActivity screen;

    /**
     * Field initializers run as part of this constructor, so its throws clause lets them throw
     * checked exceptions.
     */
    public EndCardTest() throws Exception {
    }

    @Before
    public void start() {
        // The SDK is pointed at the server, which answers /end.png with a 4×4 PNG for every image
        // field below.
        Sdk.init(server.url());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.reply("/end.png", 200, png.toByteArray());
    }

    @After
    public void stop() {
        server.close();
    }

    /** Shows the full-screen ad, opens its screen as the system does, and ends its video. */
    private void showAndEndTheVideo(String... adFields) throws Exception {
        // Ad fields come as name, value pairs, in the order each test passes them.
        context.put("show_ad", Sdk.ad("v-1", "unit-1", 1.0, adFields));
        FlowEngine.getInstance().run("show", context, new IComponent.ComponentCallback() {
            @Override
            public void onSuccess() {
                events.add("step ended");
            }

            @Override
            public void onError(ComponentError error) {
                events.add("error " + error.getErrorCode());
            }

            @Override
            public void onResult(ComponentResult result) {
                events.add(result.action);
            }
        });
        // The screen is built only once the show run has put broadcast_id in the context, and from
        // the intent the SDK started.
        Await.until(() -> context.get("broadcast_id") != null);
        screen = Robolectric.buildActivity(AdActivity.class, Sdk.startedAdScreen()).setup().get();
        // The first step ended comes when the video ends; only then is the router navigated to.
        Await.until(() -> events.contains("step ended"));
        context.navigate("post_video_router");
    }

    @Test
    public void anEndCardWithItsImageOpensWithItsLayoutAndItsCloseComesAfterTheCountdown() throws Exception {
        showAndEndTheVideo("ad_type", "interstitial", "video", "{}", "title", "Shop",
                "image_url", server.url() + "/end.png");
        Await.until(() -> screen.component instanceof EndCard1DisplayComponent);
        View close = screen.findViewById(R.id.ad_close);
        ImageView image = screen.findViewById(R.id.endcard_container_img);
        assertEquals("Shop", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        Await.until(() -> image.getDrawable() != null);
        // The close view stays hidden while the countdown runs.
        assertEquals(View.GONE, close.getVisibility());

        // the unit's default delay of 5 s, counted down once a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, close.getVisibility());
        // Back is handled once the close shows, and it ends a second step.
        assertTrue(screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
        Await.until(() -> Collections.frequency(events, "step ended") == 2);
        // the close ends the ad: its screen closes
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNothingToShowEndCard2OpensAndItsCallToActionIsTheAdsClick() throws Exception {
        // With no title or image, the router picks EndCard2.
        showAndEndTheVideo("ad_type", "interstitial", "video", "{}");
        Await.until(() -> screen.component instanceof EndCard2DisplayComponent);
        View cta = screen.findViewById(R.id.ctaView);
        assertNotNull(screen.findViewById(R.id.cta_button));
        cta.performClick();
        // A click on the call to action yields both results, endcard_click and adClick.
        Await.until(() -> events.contains("endcard_click") && events.contains("adClick"));
    }

    @Test
    public void aSupportedTemplateTakesOverEndCard1InTheAdsOrientation() throws Exception {
        String template = "{\"ad_template_id\":2601,\"title\":\"Shoes\",\"currency\":\"$\",\"price\":\"9.99\","
                + "\"original_price\":\"19.99\",\"image_url\":\"" + server.url() + "/end.png\"}";
        showAndEndTheVideo("ad_type", "interstitial", "video", "{}", "endcard1_id", "2601", "template_data", template);
        Await.until(() -> screen.component instanceof EndCard1DisplayComponent);
        assertEquals("Shoes", ((TextView) screen.findViewById(R.id.zm_template_title)).getText().toString());
        assertEquals("$9.99", ((TextView) screen.findViewById(R.id.zm_ad_price)).getText().toString());
        // The saving is 19.99 minus 9.99, shown as $10.
        assertEquals("Save $10", ((TextView) screen.findViewById(R.id.zm_ad_save_price)).getText().toString());
        assertEquals("View More", ((TextView) screen.findViewById(R.id.zm_template_button)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.card_view).getVisibility());
        // the portrait template has no coupon corner
        assertEquals(null, screen.findViewById(R.id.coupon_icon));
        // the image's blurred copy, a quarter of its size, becomes the background
        ImageView background = screen.findViewById(R.id.blur_background);
        // A 4-pixel-wide image at a quarter of its size gives width 1.
        Await.until(() -> background.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) background.getDrawable()).getBitmap().getWidth() == 1);
    }

    @Test
    public void aLandscapeAdGetsTheLandscapeTemplate() throws Exception {
        String template = "{\"ad_template_id\":2601,\"title\":\"Shoes\"}";
        // ort 2 gives the landscape layout, which has the coupon icon.
        showAndEndTheVideo("ad_type", "interstitial", "video", "{}", "endcard1_id", "2601", "template_data", template, "ort", "2");
        Await.until(() -> screen.component instanceof EndCard1DisplayComponent);
        assertNotNull(screen.findViewById(R.id.coupon_icon));
        assertEquals("Shoes", ((TextView) screen.findViewById(R.id.zm_template_title)).getText().toString());
    }

    @Test
    public void aVideoCompanionWithoutAPageShowsItsImageOnTheNativeEndCard() throws Exception {
        showAndEndTheVideo("ad_type", "interstitial",
                "video", "{\"companion\":{\"static_resource\":\"" + server.url() + "/end.png\"}}");
        // A companion with a static image and no page opens VastCompanionComponent, and a
        // get_web_view result is still recorded.
        Await.until(() -> screen.component instanceof VastCompanionComponent);
        ImageView image = screen.findViewById(R.id.endcard_container_img);
        Await.until(() -> image.getDrawable() != null);
        assertTrue(events.contains("get_web_view"));
    }
}
