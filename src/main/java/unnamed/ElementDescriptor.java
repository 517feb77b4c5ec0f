/*
 * Reads one element description from a JSON object into immutable fields, failing with
 * JSONException only when class_name is absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ElementDescriptor {

    public final String className;
    public final int index;
    public final int viewId;
    public final String text;
    public final String tag;
    public final String description;
    public final String hint;
    public final int matchBitmask;

    public ElementDescriptor(JSONObject json) throws JSONException {
        // className is required
        String className = json.getString("class_name");
        this.className = className;
        // A missing index defaults to -1, while a missing id or match_bitmask defaults to 0.
        this.index = json.optInt("index", -1);
        this.viewId = json.optInt("id");
        // optString turns each missing text, tag, description or hint into the empty string, never
        // null.
        String text = json.optString("text");
        this.text = text;
        String tag = json.optString("tag");
        this.tag = tag;
        String description = json.optString("description");
        this.description = description;
        String hint = json.optString("hint");
        this.hint = hint;
        this.matchBitmask = json.optInt("match_bitmask");
    }
}
