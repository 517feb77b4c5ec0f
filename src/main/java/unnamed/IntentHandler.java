/*
 * One method receives the Intent and returns nothing to the caller.
 */
package unnamed;

import android.content.Intent;

/**
 * Handles an intent that a messaging service was started with.
 */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
