/*
 * ENCODER is shared, and its Gson is created once with default settings.
 */
package unnamed;

import com.google.gson.Gson;

/**
 * The session events' encoder: an event as a JSON object of its fields.
 */
public final class SessionEvents {
    public static final Encoder ENCODER = new Encoder();

    /** Writes a value's fields, by name, as a JSON object. */
    public static final class Encoder {
        private final Gson gson = new Gson();

        public String encode(Object value) {
            // With Gson's defaults, fields holding null are left out of the output.
            return gson.toJson(value);
        }
    }

    private SessionEvents() {
    }
}
