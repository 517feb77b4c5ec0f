/*
 * Static entry points that hand a map or list straight to the org.json constructors and leave all
 * conversion to them; the class has no instances.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the messaging SDK's variable maps and lists into JSON, nested maps and lists included.
 */
public final class JsonConverter {
    private JsonConverter() {
    }

    public static JSONObject mapToJson(Map map) {
        return new JSONObject(map);
    }

    public static JSONArray listToJson(List list) {
        return new JSONArray(list);
    }
}
