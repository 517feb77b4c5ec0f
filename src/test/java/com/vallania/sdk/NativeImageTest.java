/*
 * Drives the "native_show" flow of FlowEngine for a native ad whose image, impression and click
 * URLs point at a local AdServer. The setup serves a real PNG and puts the ad under "show_ad" in
 * the shared FlowContext. Each test then adds or leaves out the "native_media_view" entry before
 * calling show. The flow's callback writes its outcomes into events, which the tests wait on. A
 * shown ad loads its image into the media view, fires its impression once, and answers a click
 * with "ad_click" and one click request. Without a media view, the error reaches the context's
 * eventHandler instead.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.vallania.sdk.ads.nativead.MediaView;
import com.vallania.sdk.flow.FlowEngine;
import com.vallania.sdk.flow.components.IComponent;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeImageTest {
    private final AdServer server = new AdServer();
    /**
     * The list is synchronized so that the flow callbacks and the test's waiting checks can share
     * it.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final FlowContext context = new FlowContext();
    private Activity activity;

    public NativeImageTest() throws Exception {
    }

    @Before
    public void start() throws Exception {
        // Init points the SDK at this server's URL before any ad is built or shown.
        Sdk.init(server.url());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 bitmap compressed as PNG gives bytes that decode as a real image, so the media
        // view's ImageView can receive a drawable.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.reply("/image.png", 200, png.toByteArray()).reply("/imp", 200, "").reply("/click", 200, "");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The imp_urls and click_urls values start with "[", so Sdk.ad turns each into a JSON
        // array holding one URL.
        context.put("show_ad", Sdk.ad("n-1", "native-1", 1.0, "ad_type", "native", "image_url", server.url() + "/image.png",
                "landing_page_url", "https://shop.example/item", "imp_urls", "[\"" + server.url() + "/imp\"]",
                "click_urls", "[\"" + server.url() + "/click\"]"));
    }

    @After
    public void stop() {
        server.close();
    }

    private void show() {
        FlowEngine.getInstance().run("native_show", context, new IComponent.ComponentCallback() {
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
                events.add(result.action);
            }
        });
    }

    @Test
    public void theNativeImageGoesIntoTheMediaViewAndHandlesItsClick() {
        MediaView media = new MediaView(activity);
        activity.setContentView(media);
        context.put("native_media_view", media);
        show();
        // The drawable is awaited on its own, since the test does not assume the image is set by
        // the time "shown" is reported.
        Await.until(() -> events.contains("shown"));
        ImageView image = (ImageView) media.getChildAt(0);
        Await.until(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        Await.until(() -> server.requestsTo("/imp").size() == 1);

        image.performClick();
        // The click must both reach the flow callback as an "ad_click" result and send exactly one
        // request to the click URL.
        Await.until(() -> events.contains("ad_click") && server.requestsTo("/click").size() == 1);
    }

    @Test
    public void withoutAMediaViewTheShowFailsAsMissingMediaView() {
        List<ComponentError> reported = new ArrayList<>();
        // On this path errors come to the context's eventHandler, whose event carries the
        // ComponentError under "custom_params", so the test collects them there rather than from
        // onError.
        context.eventHandler = event -> reported.add((ComponentError) event.get("custom_params"));
        show();
        Await.until(() -> !reported.isEmpty());
        assertEquals(30111, reported.get(0).getErrorCode());
        assertTrue(!events.contains("shown"));
    }
}
