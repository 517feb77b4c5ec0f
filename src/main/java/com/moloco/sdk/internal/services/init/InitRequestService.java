/*
 * Builds a JSON request from the app key and an optional mediator name, posts it on the IO
 * dispatcher, and parses a 2xx answer with ServiceConfig.parse. handleInit moves state through
 * IN_PROGRESS to INITIALIZED or FAILED. Each call records one init_request report whose outcome
 * matches the final state. A refusal, an unreachable server and an unparseable answer all end in
 * FAILED with a null result. The frame keeps the recorder and the started report across the
 * suspension.
 */
package com.moloco.sdk.internal.services.init;

import android.util.Log;

import com.moloco.sdk.acm.MetricsReport;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.services.ServiceConfig;
import com.moloco.sdk.internal.services.ServiceState;
import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.publisher.MediationInfo;

import java.io.UncheckedIOException;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseContinuation;

/**
 * Sends the SDK's init request for an app key to the init server and reads its answer into a
 * ServiceConfig. handleInit yields null when the server refuses, cannot be reached or answers with
 * something unreadable; each request is timed as the "init_request" step in the recorder.
 */
public final class InitRequestService {
    /**
     * The endpoint every request posts to; set once.
     */
    public final String initUrl;
    /**
     * volatile, so other threads see the latest step; each call overwrites it with its own
     * outcome.
     */
    public volatile ServiceState state = ServiceState.NOT_STARTED;

    public InitRequestService(String initUrl) {
        this.initUrl = initUrl;
    }

    public final Object handleInit(String appKey, MediationInfo mediationInfo, MetricsRecorder recorder, Continuation completion) {
        InitServiceContinuation frame;
        // Same resume rule as EventService.flushEvent: a set top bit marks this method's own
        // frame.
        if (completion instanceof InitServiceContinuation && (((InitServiceContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (InitServiceContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InitServiceContinuation(this, BaseContinuation.of(completion));
        }
        Object answer;
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.resumeResult);
                // Set before the body is built, so it holds while the request is out.
                state = ServiceState.IN_PROGRESS;
                String body;
                try {
                    // Example: app key k1 without mediation gives {"appKey":"k1"}; with mediation,
                    // its name is added as mediator.
                    JSONObject request = new JSONObject().put("appKey", appKey);
                    if (mediationInfo != null) {
                        request.put("mediator", mediationInfo.getName());
                    }
                    body = request.toString();
                } catch (JSONException e) {
                    throw new IllegalArgumentException(e);
                }
                // The recorder and the started report go into the frame, because the arguments are
                // gone when a suspended request resumes.
                frame.service = this;
                frame.recorder = recorder;
                frame.input = body;
                // Timing starts before the post, so the report covers the network wait and the
                // parse.
                frame.metrics = recorder.start("init_request");
                frame.label = 1;
                // label is 1 before the call, so a suspended fetch resumes in case 1 with the
                // answer as the result.
                answer = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> fetch(initUrl, body), frame);
                if (answer == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return answer;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.resumeResult);
                answer = frame.resumeResult;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        frame.config = answer;
        ServiceConfig serviceConfig = null;
        // A null answer skips parsing; a JSON error is logged and ends like a refusal.
        if (answer != null) {
            try {
                serviceConfig = ServiceConfig.parse((String) answer);
            } catch (JSONException e) {
                Log.w("InitRequestService", "Unreadable init answer", e);
            }
        }
        frame.serviceConfig = serviceConfig;
        MetricsReport report = frame.metrics;
        // Success only when a config came out, so an unreadable answer is recorded as a failed
        // step.
        report.stop(serviceConfig != null);
        frame.recorder.record(report);
        // The returned value and the state always agree: null with FAILED, a config with
        // INITIALIZED.
        state = serviceConfig != null ? ServiceState.INITIALIZED : ServiceState.FAILED;
        frame.state = state;
        return serviceConfig;
    }

    /** The answer's body, or null when the status is not 2xx or the server cannot be reached. */
    public static String fetch(String url, String body) {
        try {
            return EventService.postForAnswer(url, body);
        } catch (UncheckedIOException e) {
            Log.w("InitRequestService", "Init request failed", e);
            return null;
        }
    }
}
