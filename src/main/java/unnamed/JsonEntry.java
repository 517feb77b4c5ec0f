/*
 * Pairs a long id with a JSON object for good; the object itself stays mutable.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A stored entry: its id and its JSON object.
 */
public final class JsonEntry {
    public final long id;
    public final JSONObject json;

    public JsonEntry(long id, JSONObject json) {
        this.id = id;
        this.json = json;
    }
}
