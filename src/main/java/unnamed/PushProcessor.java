/*
 * Single-method contract for handling a batch of notifications; settings may be null, and fromPull
 * marks notifications that were fetched rather than pushed.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;

/**
 * Processes the notifications of a push payload: the source kind, the payload, the account's
 * settings (if any) and whether they come from a pull.
 */
public interface PushProcessor {
    void process(Context context, int source, JSONArray notifications, Object settings, boolean fromPull);
}
