/*
 * Adds the in-app's JSONObject to the id held by InAppQueueResult; ResultFactory.success builds
 * it.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A delayed in-app whose delay ended: its id and its content, ready to be shown.
 */
public final class InAppSuccess extends InAppQueueResult {
    public final JSONObject inApp;

    public InAppSuccess(String inAppId, JSONObject inApp) {
        super(inAppId);
        this.inApp = inApp;
    }
}
