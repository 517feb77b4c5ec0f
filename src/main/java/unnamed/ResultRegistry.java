/*
 * Routes a result by looking up its request code's key first. The result goes to the key's
 * callback only when that key is still among launchedKeys. Otherwise it is stored in
 * pendingResults under the key, replacing any earlier one, and parsedResults for that key is
 * cleared. A request code with no key leaves every map untouched.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity-result registry: request codes map to keys, keys to their registered callbacks.
 * A result for a key that was launched goes to its callback; one that finds no callback waits in
 * pendingResults until a callback registers.
 */
public class ResultRegistry {
    public final Map<Integer, String> requestCodeToKey = new HashMap<>();
    public final Map<String, RegisteredCallback> keyToCallback = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Map<String, Object> parsedResults = new HashMap<>();
    public final Map<String, ActivityResult> pendingResults = new HashMap<>();

    /**
     * Hands the result of a request code to its key's callback; false when no key has that code.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        ActivityResult result = new ActivityResult(resultCode, data);
        RegisteredCallback registered = keyToCallback.get(key);
        // launchedKeys.remove runs last, so a key leaves launchedKeys only when a callback is
        // present. A second result for the same key then goes to pendingResults, because the key
        // is no longer launched.
        if (registered != null && registered.callback != null && launchedKeys.remove(key)) {
            registered.callback.onActivityResult(result);
            return true;
        }
        // Example: code 5 mapped to "k" with no callback stores the result under "k" and returns
        // true. An unmapped code returns false and stores nothing.
        parsedResults.remove(key);
        pendingResults.put(key, result);
        return true;
    }
}
