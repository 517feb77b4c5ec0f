/*
 * Holds only static state: an enabled flag and one shared batch guarded by its own monitor. send
 * and flush snapshot and clear the batch under the lock, then post serialises the events into one
 * JSON body and queues a low-priority POST outside the lock. Turning the sink off drops whatever
 * is queued.
 */
package com.lormetix.adn.tracking;

import com.lormetix.adn.app.AppContextHolder;
import com.lormetix.adn.callback.NoopCallback;
import com.lormetix.adn.config.SdkRegistry;
import com.lormetix.adn.event.EventConfig;
import com.lormetix.adn.http.Request;
import com.lormetix.adn.network.NetworkClient;
import com.lormetix.adn.request.BodyRequest;
import com.lormetix.adn.task.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects events and sends them to the server's /events in batches: when a batch is full, or at
 * once for an immediate event. Nothing is kept while disabled.
 */
public final class EventSink {
    private static volatile boolean enabled;
    private static final List<Event> batch = new ArrayList<>();

    public static void setEnabled(boolean on, NoopCallback callback) {
        enabled = on;
        if (!on) {
            synchronized (batch) {
                batch.clear();
            }
        }
        // The callback runs on the caller's thread, after any clearing, and receives the value
        // just set.
        callback.onResult(on);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void send(Event event, boolean immediate) {
        if (!enabled) {
            return;
        }
        List<Event> toSend = null;
        synchronized (batch) {
            batch.add(event);
            // With a batch count of 10 the tenth queued event triggers the send; a count of 1 or
            // less sends every event at once.
            if (immediate || batch.size() >= EventConfig.eventBatchCount) {
                toSend = new ArrayList<>(batch);
                batch.clear();
            }
        }
        if (toSend != null) {
            // Posting outside the synchronized block keeps other senders from waiting while the
            // body is built and queued.
            post(toSend);
        }
    }

    /** Sends what waits now. */
    public static void flush() {
        List<Event> toSend;
        synchronized (batch) {
            if (batch.isEmpty()) {
                return;
            }
            toSend = new ArrayList<>(batch);
            batch.clear();
        }
        post(toSend);
    }

    private static void post(List<Event> events) {
        String server = SdkRegistry.getInstance().serverUrl(AppContextHolder.getInstance().getContext());
        // Without a server address the events are lost, since they were already taken out of the
        // batch.
        if (server == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (Event event : events) {
            array.put(event.toJson());
        }
        JSONObject body = new JSONObject();
        try {
            body.put("events", array);
        } catch (Exception ignored) {
        }
        NetworkClient.getInstance().enqueue(new BodyRequest(server + "/events", Request.Method.POST,
                body.toString().getBytes(StandardCharsets.UTF_8)), Task.Priority.Low, null);
    }
}
