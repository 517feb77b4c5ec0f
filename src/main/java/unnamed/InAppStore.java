/*
 * prepareInApps takes a raw ArrayList and returns a boolean, while fetch and remove each take one
 * in-app id.
 */
package unnamed;

import java.util.ArrayList;
import org.json.JSONObject;

/**
 * A store of in-app messages, keyed by their id.
 */
public interface InAppStore {
    JSONObject fetchInApp(String inAppId);

    boolean prepareInApps(ArrayList inApps);

    void removeInApp(String inAppId);

    void clear();
}
