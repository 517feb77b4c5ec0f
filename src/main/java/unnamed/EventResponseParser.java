/*
 * Runs the inherited EventReader parse first and only post-processes its result.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

/**
 * Replaces the event data of an empty JSON response with the empty-event constant, keeping its
 * issues.
 */
public final class EventResponseParser extends EventReader {

    public EventResponseParser(EventContext eventContext, EventLogger eventLogger) {
        super(eventContext, eventLogger);
    }

    @Override
    public final EventReadResult parse(Map response, EventRequest request) throws IOException {
        EventReadResult parse = super.parse(response, request);
        JSONObject parsedJsonResponse = parse.getCleanedData();
        // A JSON object with no keys triggers the swap, and that same object is kept in the new
        // result. Any non-empty response passes through exactly as the parent returned it.
        if (parsedJsonResponse.length() == 0) {
            EventData eventData = new EventData(parse.getOutcome().issues(), EventDataConstants.EMPTY_EVENT_DATA);
            parse = new EventReadResult(parsedJsonResponse, eventData);
        }
        return parse;
    }
}
