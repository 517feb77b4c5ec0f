/*
 * Runs PostVideoRouterComponent directly, with a FlowContext whose navigator records each route
 * name and a ComponentExecutor owner that records every command the component sends. Each route
 * call replaces "show_ad" with a fresh ad built from the given field pairs. It then executes the
 * component once and waits until a route is recorded, so tests can read routes and commands right
 * after it. Any command carrying a callback is answered at once with an AdViewWrapper that has
 * finished loading but is not loaded, which sends the companion case to its fallback.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;

import com.vallania.sdk.base.common.view.AdViewWrapper;
import com.vallania.sdk.flow.components.PostVideoRouterComponent;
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
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Where a video ad goes after its video: the rules of the post-video router. */
@RunWith(RobolectricTestRunner.class)
public class PostVideoRouterTest {
    private final AdServer server = new AdServer();
    private final List<String> routes = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled by onCommand with each command's action, in the order the commands arrive.
     */
    private final List<String> commands = new ArrayList<>();
    private final FlowContext context = new FlowContext();

    public PostVideoRouterTest() throws Exception {
    }

    @Before
    public void start() {
        Sdk.init(server.url());
        // The navigator receives each route the component chooses, and routes is the only place
        // the tests read the outcome from.
        context.navigator = routes::add;
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * adFields are name/value pairs handed to Sdk.ad; route("video", "{}") gives the ad a video
     * field holding an empty JSON object.
     */
    private void route(String... adFields) throws Exception {
        context.put("show_ad", Sdk.ad("v-1", "unit-1", 1.0, adFields));
        new PostVideoRouterComponent().execute(context, new ComponentExecutor(new ComponentExecutor.Owner() {
            @Override
            public void onStepEnd(String step, boolean success, ComponentError error) {
            }

            @Override
            public void onCommand(String step, ComponentResult command) {
                commands.add(command.action);
                // Only commands that carry a callback expect an answer; the others are just
                // recorded.
                if (command.callback != null) {
                    // the flow's web view for the companion page did not load
                    command.callback.onEvent("request-1", new AdViewWrapper() {
                        @Override
                        public boolean isLoaded() {
                            return false;
                        }

                        @Override
                        public boolean isLoadFinished() {
                            return true;
                        }
                    });
                }
            }
        }, "post_video_router"), new JSONObject());
        // The helper waits for the first route because the routing may finish after execute
        // returns; a test that routes twice must clear routes in between, as the image test does.
        Await.until(() -> !routes.isEmpty());
    }

    @Test
    public void withNothingToShowItGoesToEndCard2() throws Exception {
        route("video", "{}");
        assertEquals("[endcard2_display]", routes.toString());
    }

    @Test
    public void aSupportedEndCard1TemplateGoesToEndCard1() throws Exception {
        // endcard1_id names the same id, 2601, as the ad_template_id inside template_data.
        route("video", "{}", "template_data", "{\"ad_template_id\":2601}", "endcard1_id", "2601");
        assertEquals("[endcard1_display]", routes.toString());
    }

    @Test
    public void anImageThatCanBeDownloadedGoesToEndCard1AndOneThatCannotToEndCard2() throws Exception {
        // Only /end.png is given a reply; /missing.png never is, and the test expects that image
        // to lead to endcard2.
        server.reply("/end.png", 200, "png");
        route("video", "{}", "image_url", server.url() + "/end.png");
        assertEquals("[endcard1_display]", routes.toString());

        routes.clear();
        route("video", "{}", "image_url", server.url() + "/missing.png");
        assertEquals("[endcard2_display]", routes.toString());
    }

    @Test
    public void aCachedStaticCompanionImageGoesToTheVastCompanion() throws Exception {
        server.reply("/companion.png", 200, "png");
        route("video", "{\"companion\":{\"static_resource\":\"" + server.url() + "/companion.png\"}}");
        // a companion first asks the flow for its web page; without it, its cached image is shown
        assertEquals("[get_web_view, destroy_web_view]", commands.toString());
        assertEquals("[vast_companion]", routes.toString());
        // companion_type is read back from the shared context, where the router leaves 2 for this
        // cached static image.
        assertEquals(2, (int) context.get("companion_type"));
    }
}
