/*
 * Keeps events in an in-memory list in the order they were queued; queueEvent is synchronized, so
 * concurrent adds each land exactly once.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The messaging SDK's queue of events waiting to be sent, in the order they were queued, each with
 * its event type and source.
 */
public final class EventQueue {
    public final List<QueuedEvent> events = new ArrayList<>();

    public synchronized void queueEvent(Context context, JSONObject event, int type, EventSource source) {
        // Each call appends one record at the end, so the same event queued twice appears twice.
        events.add(new QueuedEvent(event, type, source));
    }

    /** One queued event. */
    public static final class QueuedEvent {
        public final JSONObject event;
        public final int type;
        public final EventSource source;

        QueuedEvent(JSONObject event, int type, EventSource source) {
            this.event = event;
            this.type = type;
            this.source = source;
        }
    }
}
