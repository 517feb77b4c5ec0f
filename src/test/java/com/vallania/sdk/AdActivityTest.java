/*
 * Drives AdActivity through Robolectric and checks two paths. Lifecycle steps must reach only the
 * AdActivityLifecycleReceiver registered under the id the activity was opened with, and a back key
 * press must go to the activity's shown component. Receivers append to one shared events list, so
 * an event delivered to the wrong receiver would appear as an extra entry. AdActivityRegistry
 * holds the open activity under its id until the activity is destroyed.
 */
package com.vallania.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;

import com.vallania.sdk.flow.components.AdActivity;
import com.vallania.sdk.flow.components.AdActivityLifecycleReceiver;
import com.vallania.sdk.flow.components.AdActivityRegistry;
import com.vallania.sdk.flow.components.BaseViewComponent;
import com.vallania.sdk.flow.components.helper.ActivityFinishHelper;
import com.vallania.sdk.flow.context.FlowContext;
import com.vallania.sdk.flow.executor.ComponentExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Registers a receiver for one id on the application; its listener writes each callback's name
     * into events.
     */
    private AdActivityLifecycleReceiver receiver(long id) {
        Application app = RuntimeEnvironment.getApplication();
        AdActivityLifecycleReceiver receiver = new AdActivityLifecycleReceiver(id, new AdActivityLifecycleReceiver.Listener() {
            public void onCreated() {
                events.add("created");
            }

            public void onStarted() {
                events.add("started");
            }

            public void onResumed() {
                events.add("resumed");
            }

            public void onPaused() {
                events.add("paused");
            }

            public void onStopped() {
                events.add("stopped");
            }

            public void onDestroyed() {
                events.add("destroyed");
            }

            public void onConfigurationChanged(Configuration configuration) {
                events.add("orientation " + configuration.orientation);
            }
        });
        receiver.register(app);
        return receiver;
    }

    private static ActivityController<AdActivity> open(long id) {
        // The id travels as the broadcastIdentifier extra; setup takes the activity through
        // create, start and resume before returning.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("broadcastIdentifier", id);
        return Robolectric.buildActivity(AdActivity.class, intent).setup();
    }

    @Test
    public void theAdScreenTellsItsOwnReceiverEveryLifecycleStep() {
        receiver(7);
        // A second receiver under another id writes to the same events list, so the exact list
        // below also proves it heard nothing.
        receiver(8);
        ActivityController<AdActivity> screen = open(7);
        assertEquals(screen.get(), AdActivityRegistry.activities.get(7L));
        Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // ORIENTATION_LANDSCAPE is 2, which is why the listener records orientation 2.
        screen.configurationChange(landscape);
        screen.pause().stop().destroy();
        // The events are awaited rather than read at once, since the last one may arrive after
        // destroy returns.
        Await.until(() -> events.contains("destroyed"));
        assertEquals("[created, started, resumed, orientation 2, paused, stopped, destroyed]", events.toString());
        // Destroy also removes the activity's entry from the registry.
        assertFalse(AdActivityRegistry.activities.containsKey(7L));
    }

    @Test
    public void theBackKeyGoesToTheShownComponentAndTheHelperClosesTheScreen() {
        AdActivity activity = open(9).get();
        List<String> backs = new ArrayList<>();
        // Assigning the component field directly makes the activity route the back key to this
        // stub.
        activity.component = new BaseViewComponent() {
            @Override
            public boolean handleBackPressed() {
                backs.add("back");
                return true;
            }

            @Override
            public void execute(FlowContext context, ComponentExecutor callback, JSONObject data) {
            }
        };
        // onKeyDown returns true once the component reports the press as handled, and the stub
        // counts exactly one call.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, backs.size());

        // The helper is static and takes no activity, yet the open activity ends up finishing.
        ActivityFinishHelper.closeAdActivity();
        assertTrue(activity.isFinishing());
    }
}
