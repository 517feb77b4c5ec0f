/*
 * Builds a cleaned JSON object and an outcome from an event's map: each key passes through
 * PropertyKeyValidator, the issues from all keys are pooled, and an empty pool gives ValidOutcome.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an event's data map into JSON: each key is cleaned as PropertyKeyValidator cleans it (an
 * entry whose key is dropped is left out) and each value is kept. The issues found go to the
 * context, and the outcome to the log.
 */
public class EventReader {
    public final EventContext eventContext;

    public EventReader(EventContext eventContext, EventLogger eventLogger) {
        this.eventContext = eventContext;
    }

    public EventReadResult parse(Map response, EventRequest request) throws IOException {
        JSONObject cleaned = new JSONObject();
        List<ValidationIssue> issues = new ArrayList<>();
        PropertyKeyValidator keys = new PropertyKeyValidator(eventContext, Logger2.get());
        for (Object entryObject : response.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObject;
            Object key = entry.getKey();
            PropertyKeyResult keyResult = keys.validate(key == null ? null : key.toString(), request);
            // A null result skips the entry and records no issue.
            if (keyResult == null) {
                continue;
            }
            // Issues still count even when the key is then dropped for being empty.
            issues.addAll(keyResult.getOutcome().issues());
            if (keyResult.getCleanedKey().isEmpty()) {
                continue;
            }
            try {
                // When two keys clean to the same text, the later entry's value is the one kept.
                cleaned.put(keyResult.getCleanedKey(), JSONObject.wrap(entry.getValue()));
            } catch (JSONException e) {
                // A value that JSONObject refuses, such as a non-finite number, fails the whole
                // parse as an IOException.
                throw new IOException(e);
            }
        }
        ValidationOutcome outcome = issues.isEmpty() ? new ValidOutcome() : new InvalidOutcome(issues);
        EventLogger.log("EventDataValidation " + outcome);
        return new EventReadResult(cleaned, outcome);
    }
}
