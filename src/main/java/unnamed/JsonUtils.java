/*
 * Converts an org.json array to a presized ArrayList, element by element in index order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

/**
 * JSON helpers.
 */
public final class JsonUtils {
    private JsonUtils() {}

    /** The elements of the array, in order, as a list. */
    public static List toList(JSONArray array) {
        ArrayList list = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            // opt returns the stored value as it is, so nested arrays and objects stay org.json
            // types.
            list.add(array.opt(i));
        }
        return list;
    }
}
