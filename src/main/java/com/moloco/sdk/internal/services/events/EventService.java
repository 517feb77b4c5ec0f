/*
 * Turns one event into a JSON object with name, timestamp and params, and posts it on the IO
 * dispatcher. flushEvent takes its continuation last, and its frame keeps label and eventName
 * across the suspension. The static post helpers below are shared with InitRequestService and
 * InitService, which post their own bodies through them. A network failure surfaces as
 * UncheckedIOException from postForAnswer and post, and only postIfReachable and fetch turn it
 * into a plain answer.
 */
package com.moloco.sdk.internal.services.events;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

import unnamed.BaseContinuation;

/**
 * Sends the SDK's events to the events server. flushEvent sends one event at once, without
 * waiting for others, and yields whether the server took it.
 */
public final class EventService {
    /**
     * Every flushEvent posts here.
     */
    public final String eventsUrl;

    public EventService(String eventsUrl) {
        this.eventsUrl = eventsUrl;
    }

    public final Object flushEvent(long timestampMs, String eventName, Map<String, String> params, Continuation completion) {
        EventFlushContinuation frame;
        // A frame of this method being resumed comes back with the top bit of label set, and
        // clearing it gives the step to continue. Any other continuation is the caller's, so a new
        // frame wraps it.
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
                    // A null params map becomes an empty params object, so the key is always
                    // present.
                    event.put("params", new JSONObject(params == null ? Map.of() : params));
                } catch (org.json.JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                String body = event.toString();
                frame.eventName = eventName;
                frame.label = 1;
                // label becomes 1 before the call, so a suspended post resumes in case 1. The post
                // runs off the caller's thread, and an unreachable server yields false rather than
                // throwing.
                accepted = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> postIfReachable(eventsUrl, body), frame);
                if (accepted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return accepted;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.resumeResult);
                accepted = frame.resumeResult;
                // The argument is not available on resume, so the name comes back from the frame
                // for the log.
                eventName = frame.eventName;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        Log.d("EventService", "Flushed event " + eventName + ", accepted: " + accepted);
        return accepted;
    }

    /** Posts the JSON body; a 2xx status means the server took it. */
    public static Boolean post(String url, String body) {
        // Any 2xx counts, even with an empty body, because that gives an empty string, not null.
        // Example: 204 gives true, 404 gives false.
        return postForAnswer(url, body) != null;
    }

    /** Posts like post, but a server that can't be reached yields false, as a refusal does. */
    public static Boolean postIfReachable(String url, String body) {
        try {
            return post(url, body);
        } catch (UncheckedIOException e) {
            return Boolean.FALSE;
        }
    }

    /** Posts the JSON body and yields the server's answer, or null when the status is not 2xx. */
    public static String postForAnswer(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // The stream is closed after writing, so the whole body is sent before the status
                // is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int status = connection.getResponseCode();
                // Only 200 through 299 pass; for example, 301 or 500 gives null.
                if (status < 200 || status >= 300) {
                    return null;
                }
                // The whole answer is read into memory as UTF-8.
                return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            } finally {
                // disconnect runs on every path, including a refusal and an exception.
                connection.disconnect();
            }
        } catch (IOException e) {
            // Checked I/O errors become UncheckedIOException, which postIfReachable and
            // InitRequestService.fetch catch.
            throw new UncheckedIOException(e);
        }
    }
}
