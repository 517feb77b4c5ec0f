/*
 * Builds the tracker map of a video or companion. Every VideoEventType whose name is a key of the
 * "track_event" object maps to its URLs, and events the server left out are absent from the map.
 * No "track_event" object gives null rather than an empty map.
 */
package com.vallania.sdk.base.network.bean;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

/** The "track_event" map of a video or companion: event name to its tracker URLs. */
final class TrackEvents {
    private TrackEvents() {
    }

    static Map<VideoEventType, String[]> parse(JSONObject json) {
        JSONObject events = json == null ? null : json.optJSONObject("track_event");
        if (events == null) {
            return null;
        }
        Map<VideoEventType, String[]> map = new EnumMap<>(VideoEventType.class);
        for (VideoEventType type : VideoEventType.values()) {
            if (events.has(type.name())) {
                map.put(type, Json.strings(events, type.name()));
            }
        }
        return map;
    }
}
