/*
 * Base for handlers of a named event with a JSON body; enabled starts false.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public abstract class JsonEventHandler {
    public boolean enabled = false;

    public abstract void handle(final Context context, final String eventName, final JSONObject eventBody);
}
