/*
 * Drives the SDK's "show" flow under Robolectric, with the ad to show placed in a shared
 * FlowContext under "show_ad". The flow's callback outcomes are collected as strings in events.
 * Component errors arrive through the context's event handler and go into reported. These lists
 * may be filled while the test thread polls them, so both are synchronized and every check waits
 * with Await.until. Each test starts the SDK against a new local AdServer and closes the server
 * afterwards.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.vallania.sdk.flow.FlowEngine;
import com.vallania.sdk.flow.components.AdActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShowAdTest {
    private final AdServer server = new AdServer();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final List<ComponentError> reported = Collections.synchronizedList(new ArrayList<>());
    private final FlowContext context = new FlowContext();

    public ShowAdTest() throws Exception {
    }

    @Before
    public void start() {
        Sdk.init(server.url());
        // The handler casts each event's custom_params to ComponentError, so it expects only error
        // events; any other value there would throw ClassCastException inside the handler.
        context.eventHandler = event -> reported.add((ComponentError) event.get("custom_params"));
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Records each outcome as one string: "shown" on success, "error " plus the code on failure,
     * and otherwise the result's action, such as the "onAdClose" that the first test waits for.
     */
    private void show() {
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
                events.add(result.action);
            }
        });
    }

    /** The system's part: starts the screen that the SDK asked for. */
    private static ActivityController<AdActivity> startedScreen() {
        // The intent must name AdActivity; setup() then takes the built activity through create,
        // start and resume, so the flow sees a live screen.
        Intent intent = Sdk.startedAdScreen();
        assertEquals(AdActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AdActivity.class, intent).setup();
    }

    @Test
    public void aFullScreenAdOpensTheAdScreenAndItsCloseReachesTheCaller() throws Exception {
        context.put("show_ad", Sdk.ad("f-1", "inter-1", 1.0, "ad_type", "interstitial"));
        show();
        // The screen is fetched only after the flow has put a broadcast id into the context, and
        // success is awaited only after the screen is set up.
        Await.until(() -> context.get("broadcast_id") != null);
        ActivityController<AdActivity> screen = startedScreen();
        Await.until(() -> events.contains("shown"));
        assertSame(screen.get(), context.get("activity"));
        // the measurement session of the shown ad answers a waiting caller with its ad
        java.util.List<Object> measured = new java.util.ArrayList<>();
        ((com.vallania.sdk.flow.api.OMSDKApiProvider) context.get("om_sdk")).invoke("impression", null, null, context, true, measured::add);
        assertEquals("f-1", ((com.vallania.sdk.base.network.AdResponse) measured.get(0)).getId());

        // Tearing the screen down is what makes the flow report onAdClose and drop the activity
        // from the context.
        screen.pause().stop().destroy();
        Await.until(() -> events.contains("onAdClose"));
        assertNull(context.get("activity"));
    }

    @Test
    public void anAdWithoutATypeIsReportedAndOpensNoScreen() throws Exception {
        // This is the same ad without the ad_type pair: the flow reports 40005 through the event
        // handler, and no activity start is queued.
        context.put("show_ad", Sdk.ad("f-2", "inter-1", 1.0));
        show();
        Await.until(() -> !reported.isEmpty());
        assertEquals(40005, reported.get(0).getErrorCode());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
