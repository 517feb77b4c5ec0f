/*
 * A single callback, so one implementation handles every message kind by switching on id.
 */
package unnamed;

import android.os.Bundle;

/**
 * Receives the analytics messages of a subscription: an id saying what kind, and its extras.
 */
public interface ConnectorListener {
    void onMessage(int id, Bundle extras);
}
