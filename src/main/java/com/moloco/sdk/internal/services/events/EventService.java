package com.moloco.sdk.internal.services.events;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.moloco.sdk.NetworkResult;

import unnamed.BaseContinuation;

/**
 * Sends the SDK's events to the events server. flushEvent sends one event at once, without
 * waiting for others, and yields whether the server took it; queueEvent keeps an event for the
 * next batch, which sendEvents sends in one request.
 */
public final class EventService {
    public final String eventsUrl;
    /** The events waiting for the next batch, oldest first. */
    private final List<JSONObject> pending = new ArrayList<>();

    public EventService(String eventsUrl) {
        this.eventsUrl = eventsUrl;
    }

    public final Object flushEvent(long timestampMs, String eventName, Map<String, String> params, Continuation completion) {
        EventFlushContinuation frame;
        if (completion instanceof EventFlushContinuation && (((EventFlushContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (EventFlushContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new EventFlushContinuation(this, BaseContinuation.of(completion));
        }
        Object accepted;
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.resumeResult);
                JSONObject event = new JSONObject();
                try {
                    event.put("name", eventName);
                    event.put("timestamp", timestampMs);
                    event.put("params", new JSONObject(params == null ? Map.of() : params));
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                String body = event.toString();
                frame.eventName = eventName;
                frame.label = 1;
                accepted = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> post(eventsUrl, body), frame);
                if (accepted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return accepted;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.resumeResult);
                accepted = frame.resumeResult;
                eventName = frame.eventName;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Log.d("EventService", "Flushed event " + eventName + ", accepted: " + accepted);
        return accepted;
    }

    /** Keeps one event for the next batch. */
    public final synchronized void queueEvent(long timestampMs, String eventName, Map<String, String> params) {
        pending.add(event(timestampMs, eventName, params));
    }

    public final synchronized int pendingCount() {
        return pending.size();
    }

    private static JSONObject event(long timestampMs, String eventName, Map<String, String> params) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", eventName);
            event.put("timestamp", timestampMs);
            event.put("params", new JSONObject(params == null ? Map.of() : params));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return event;
    }

    /**
     * Sends the given events, or when null every queued one, in one request to the batch address
     * (eventsUrl + "/batch"), stamped with startTime. Queued events that the server took leave the
     * queue; when it refuses them or can't be reached they stay for the next batch. Yields the
     * server's answer as a NetworkResult.
     */
    public final Object sendEvents(long startTime, List<JSONObject> events, Continuation completion) {
        EventSendContinuation frame;
        if (completion instanceof EventSendContinuation && (((EventSendContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (EventSendContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new EventSendContinuation(this, BaseContinuation.of(completion));
        }
        NetworkResult response;
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.resumeResult);
                List<JSONObject> batch;
                synchronized (this) {
                    batch = new ArrayList<>(events == null ? pending : events);
                }
                JSONObject body = new JSONObject();
                try {
                    body.put("sent_at", startTime);
                    body.put("events", new JSONArray(batch));
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                NetworkResult request = NetworkResult.success(batch);
                String text = body.toString();
                frame.owner = this;
                frame.request = request;
                frame.startTime = startTime;
                frame.label = 1;
                Object answer = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> exchange(eventsUrl + "/batch", text), frame);
                if (answer == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return answer;
                }
                response = (NetworkResult) answer;
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.resumeResult);
                response = (NetworkResult) frame.resumeResult;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.response = response;
        EventService owner = frame.owner;
        List<?> sent = (List<?>) frame.request.value;
        if (response.isSuccess()) {
            synchronized (owner) {
                owner.pending.removeAll(sent);
            }
        }
        NetworkResult result = response;
        frame.result = result;
        Log.d("EventService", "Sent " + sent.size() + " events in " + (System.currentTimeMillis() - frame.startTime) + " ms: " + result);
        return result;
    }

    private static NetworkResult exchange(String url, String body) {
        try {
            String answer = postForAnswer(url, body);
            return answer == null ? NetworkResult.failure("refused") : NetworkResult.success(answer);
        } catch (UncheckedIOException e) {
            return NetworkResult.failure(String.valueOf(e.getCause()));
        }
    }

    /** Posts the JSON body; a 2xx status means the server took it. */
    public static Boolean post(String url, String body) {
        return postForAnswer(url, body) != null;
    }

    /** Posts the JSON body and yields the server's answer, or null when the status is not 2xx. */
    public static String postForAnswer(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                if (status < 200 || status >= 300) {
                    return null;
                }
                return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
