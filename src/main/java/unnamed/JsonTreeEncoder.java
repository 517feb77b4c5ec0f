/*
 * Keeps finished elements in a LinkedHashMap, so they come out in the order their keys were first
 * put; putting a key again replaces its element but keeps its first place.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Encodes a value into a tree of JSON elements: tags holds the names of the elements being
 * written, innermost last, and each finished element is kept under its tag.
 */
public final class JsonTreeEncoder {
    public final ArrayList<String> tags = new ArrayList<>();
    public final Map<String, kotlinx.serialization.json.b> content = new LinkedHashMap<>();

    public void putElement(String key, kotlinx.serialization.json.b element) {
        content.put(key, element);
    }
}
