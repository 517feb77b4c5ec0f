/*
 * Builds a new JSONObject holding one value at a dotted path with bracketed indexes. putAtPath
 * splits the path into key and index segments. putSegments then walks them recursively, creating
 * objects, arrays and null padding as needed. Values pass through toJsonValue, so Maps and Lists
 * are stored as nested JSON. For example, "a.b[2][0]" with 5 yields {"a":{"b":[null,null,[5]]}}.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPathSetter {
    /**
     * Matches one bracketed run of digits and captures the digits as group 1.
     */
    public static final Regex INDEX_PATTERN = new Regex("\\[(\\d+)]");

    /**
     * The root is created fresh on each call, so the result holds only this one path. An empty
     * path gives a single empty key, and the value is stored under "".
     */
    public static JSONObject putAtPath(Object obj, String path) throws JSONException {
        JSONObject root = new JSONObject();
        ArrayList segments = new ArrayList();
        Iterator it = StringsKt.split(path, new char[]{'.'}, false, 0).iterator();
        while (it.hasNext()) {
            String part = (String) it.next();
            ArrayList indexes = new ArrayList();
            if (part.length() < 0) {
                throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + part.length());
            }
            // Lazily walks every "[n]" match in the segment
            Iterator matches = INDEX_PATTERN.findAll(part, 0).iterator();
            while (true) {
                if (!matches.hasNext()) {
                    break;
                }
                // Each digit run is parsed as an int, so an index too large for an int makes
                // parseInt throw NumberFormatException.
                indexes.add(Integer.valueOf(Integer.parseInt((String) ((MatchResult) matches.next()).getGroupValues().get(1))));
            }
            if (!indexes.isEmpty()) {
                // The key is the text before the first '['; for "b[2][0]" it is "b". Any text
                // after the brackets is dropped.
                String key = part.substring(0, StringsKt.indexOf(part, '[', 0, false));
                // Only the first index stays with the key. Each further index becomes a segment
                // with an empty key, which putSegments reads as a nested array.
                segments.add(new JsonPathSegment(key, (Integer) indexes.get(0)));
                int size = indexes.size();
                for (int i = 1; i < size; i++) {
                    segments.add(new JsonPathSegment("", (Integer) indexes.get(i)));
                }
            } else {
                segments.add(new JsonPathSegment(part, null));
            }
        }
        putSegments(root, segments, 0, obj);
        return root;
    }

    /**
     * Converts values recursively: null becomes JSONObject.NULL, Map keys are turned into strings
     * with String.valueOf, and Lists become JSONArrays. Existing JSON containers and every other
     * value are returned unchanged.
     */
    public static Object toJsonValue(Object obj) throws JSONException {
        if (obj == null) {
            return JSONObject.NULL;
        }
        if (obj instanceof JSONObject) {
            return obj;
        }
        if (obj instanceof JSONArray) {
            return obj;
        }
        if (obj instanceof Map) {
            JSONObject jSONObject = new JSONObject();
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                jSONObject.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
            }
            return jSONObject;
        }
        if (!(obj instanceof List)) {
            return obj;
        }
        JSONArray jSONArray = new JSONArray();
        Iterator it = ((Iterable) obj).iterator();
        while (it.hasNext()) {
            jSONArray.put(toJsonValue(it.next()));
        }
        return jSONArray;
    }

    /**
     * Places value at segments[index..] inside target. Past the last segment, or for a target that
     * is neither JSONObject nor JSONArray, the method does nothing.
     */
    public static void putSegments(Object target, ArrayList segments, int index, Object value) throws JSONException {
        if (index < segments.size()) {
            JsonPathSegment segment = (JsonPathSegment) segments.get(index);
            boolean isLast = index == segments.size() - 1;
            if (target instanceof JSONObject) {
                Integer arrayIndex = segment.index;
                String key = segment.key;
                // A keyed segment with an index addresses a slot in the array stored under that
                // key.
                if (arrayIndex != null) {
                    JSONObject jSONObject = (JSONObject) target;
                    // An array already under the key is reused. Any other value there is replaced
                    // by a new array, which is then put back under the key.
                    JSONArray jSONArray = jSONObject.optJSONArray(key);
                    if (jSONArray == null) {
                        jSONArray = new JSONArray();
                    }
                    jSONObject.put(key, jSONArray);
                    // The array is padded with nulls so that the index exists; index 2 on an empty
                    // array appends three nulls.
                    int requiredLength = arrayIndex.intValue() + 1;
                    while (jSONArray.length() < requiredLength) {
                        jSONArray.put(JSONObject.NULL);
                    }
                    if (isLast) {
                        jSONArray.put(arrayIndex.intValue(), toJsonValue(value));
                        return;
                    }
                    int nextIndex = index + 1;
                    JsonPathSegment next = (JsonPathSegment) segments.get(nextIndex);
                    // A following segment with an empty key and an index means the path continues
                    // as "[i][j]". The slot then needs its own array rather than an object.
                    if (next.index != null && next.key.length() == 0) {
                        JSONArray childArray = jSONArray.optJSONArray(arrayIndex);
                        if (childArray == null) {
                            childArray = new JSONArray();
                            jSONArray.put(arrayIndex.intValue(), childArray);
                        }
                        putSegments(childArray, segments, nextIndex, value);
                        return;
                    }
                    // A slot holding anything other than an object, including the padding null, is
                    // overwritten with a new object.
                    JSONObject childObject = jSONArray.optJSONObject(arrayIndex);
                    if (childObject == null) {
                        childObject = new JSONObject();
                        jSONArray.put(arrayIndex.intValue(), childObject);
                    }
                    putSegments(childObject, segments, nextIndex, value);
                    return;
                }
                // A plain key as the last segment simply overwrites whatever the key held.
                if (isLast) {
                    ((JSONObject) target).put(key, toJsonValue(value));
                    return;
                }
                int nextIndex = index + 1;
                if (((JsonPathSegment) segments.get(nextIndex)).index != null) {
                    JSONObject jSONObject = (JSONObject) target;
                    // An existing object under the key is kept, so repeated paths would merge; a
                    // non-object there is replaced.
                    JSONObject childObject = jSONObject.optJSONObject(key);
                    if (childObject == null) {
                        childObject = new JSONObject();
                        jSONObject.put(key, childObject);
                    }
                    putSegments(childObject, segments, nextIndex, value);
                    return;
                }
                JSONObject jSONObject = (JSONObject) target;
                JSONObject childObject = jSONObject.optJSONObject(key);
                if (childObject == null) {
                    childObject = new JSONObject();
                    jSONObject.put(key, childObject);
                }
                putSegments(childObject, segments, nextIndex, value);
                return;
            }
            if (target instanceof JSONArray) {
                Integer arrayIndex = segment.index;
                // This guards direct callers. putAtPath descends into an array only when the next
                // segment carries an index.
                if (arrayIndex == null) {
                    throw new JSONException("Array requires index notation, got key: " + segment.key);
                }
                JSONArray jSONArray = (JSONArray) target;
                int requiredLength = arrayIndex.intValue() + 1;
                while (jSONArray.length() < requiredLength) {
                    jSONArray.put(JSONObject.NULL);
                }
                if (isLast) {
                    jSONArray.put(arrayIndex.intValue(), toJsonValue(value));
                    return;
                }
                int nextIndex = index + 1;
                JsonPathSegment next = (JsonPathSegment) segments.get(nextIndex);
                if (next.index != null && next.key.length() == 0) {
                    JSONArray childArray = jSONArray.optJSONArray(arrayIndex);
                    if (childArray == null) {
                        childArray = new JSONArray();
                        jSONArray.put(arrayIndex.intValue(), childArray);
                    }
                    putSegments(childArray, segments, nextIndex, value);
                    return;
                }
                JSONObject childObject = jSONArray.optJSONObject(arrayIndex);
                if (childObject == null) {
                    childObject = new JSONObject();
                    jSONArray.put(arrayIndex.intValue(), childObject);
                }
                putSegments(childObject, segments, nextIndex, value);
                return;
            }
        }
    }
}
