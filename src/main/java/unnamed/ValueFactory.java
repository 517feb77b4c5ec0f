package unnamed;

import org.json.JSONObject;

/**
 * Reads a setting's value out of its JSON settings object.
 */
public interface ValueFactory {
    /** The time without user action after which the setting takes effect, in milliseconds. */
    long parseInactionDuration(JSONObject json);
}
