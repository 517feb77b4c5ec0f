/*
 * Error report record whose time is its timestamp, and whose JSON text carries the timestamp and
 * the error message.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stored error report: its file name, time and message. It is sent as its JSON text.
 */
public final class ErrorReportEntry implements TimedRecord {
    public String fileName;
    public Long timestamp;
    public String errorMessage;

    @Override
    public Long getTime() {
        return timestamp;
    }

    @Override
    public String toString() {
        // A null timestamp or message leaves its key out, because JSONObject.put removes a key
        // when given null.
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", timestamp);
            json.put("error_message", errorMessage);
        } catch (JSONException e) {
            return "{}";
        }
        return json.toString();
    }
}
