/*
 * Rebuilds saved entries from an id alone, an id with JSON text or an id with parsed JSON, and
 * also gives a starting state.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Builds stored entries back from the id and the JSON that they were saved under.
 */
public interface EntryDecoder {
    Object createInitialState();

    Object createTimedCue(String id, String json);

    Object createJsonEntry(String id, JSONObject json);

    Object createSegmentId(String id);
}
