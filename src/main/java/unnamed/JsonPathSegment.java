/*
 * An immutable path step whose index is a boxed Integer, so that null can mark a step with no
 * array index.
 */
package unnamed;

/**
 * One step of a JSON path: an object key, and the array index that follows it (null for a plain
 * key). A nested array step has the empty key.
 */
public final class JsonPathSegment {
    public final String key;
    public final Integer index;

    public JsonPathSegment(String key, Integer index) {
        this.key = key;
        this.index = index;
    }
}
