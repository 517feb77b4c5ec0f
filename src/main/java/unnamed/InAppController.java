/*
 * Holds the in-app side's collaborators and a queue of ready delayed in-apps, which
 * onDelayedInAppReady fills. The two lists run in parallel: index i of readyFlags belongs to the
 * in-app at index i of readyInApps. coreState starts null and is set from outside after
 * construction.
 */
package unnamed;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The in-app side of the messaging SDK: its account's configuration, its logger, its task lines,
 * and the delayed in-apps that are ready and wait to be shown, in the order they became ready (each with its callback's flag).
 */
public final class InAppController {
    public final CleverTapInstanceConfig config;
    public final EventLogger logger;
    public final FeatureExecutors executors;
    /**
     * onDelayedInAppReady appends to both lists under one lock, so each call keeps their indexes
     * aligned.
     */
    public final List<JSONObject> readyInApps = new ArrayList<>();
    public final List<Boolean> readyFlags = new ArrayList<>();
    /** The tag of its log lines: the account id. */
    public final String logTag;
    /** The instance's core parts (context and event queue), once they are handed in. */
    public CoreState coreState;

    public InAppController(CleverTapInstanceConfig config, EventLogger logger, FeatureExecutors executors) {
        this.config = config;
        this.logger = logger;
        this.executors = executors;
        // The tag is read once here through config.d() and stored, not looked up again for each
        // log line.
        this.logTag = config.d();
    }

    /** Queues a delayed in-app for display, with the flag its callback carried. */
    public synchronized void onDelayedInAppReady(JSONObject inApp, boolean flag) {
        readyInApps.add(inApp);
        readyFlags.add(flag);
    }

    /**
     * The controller's processing step, run on its task line. What it processes nothing in the
     * project describes, so it does nothing.
     */
    public void process() {
    }
}
