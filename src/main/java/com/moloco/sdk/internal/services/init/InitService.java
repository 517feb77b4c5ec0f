/*
 * Wraps InitRequestService with retries and a per-key answer store in SharedPreferences, and posts
 * the recorder's metrics. Each method is a suspend function with its own frame. initConfig's frame
 * keeps the attempt index across suspensions, so the loop continues where it left off.
 * initMediation calls initConfig with the stored fallback on. initRecorder sends only when the
 * config carries a metrics block.
 */
package com.moloco.sdk.internal.services.init;

import android.content.SharedPreferences;
import android.util.Log;

import com.moloco.sdk.acm.MetricsReport;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.services.ServiceConfig;
import com.moloco.sdk.internal.services.events.EventService;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONException;

import unnamed.BaseContinuation;

/**
 * The SDK's init steps. initConfig asks the init server for the config, up to maxAttempts times,
 * keeps each answer in the store under the app key, and when every attempt fails falls back to the
 * kept answer if asked to. initMediation runs that init for a mediation platform as a timed step.
 * initRecorder sends the recorded operational metrics to the URL the config names.
 */
public final class InitService {
    public final InitRequestService requests;
    public final SharedPreferences store;
    /**
     * Attempts per initConfig call; 0 or less sends no request and goes straight to the stored
     * fallback.
     */
    public final int maxAttempts;

    public InitService(InitRequestService requests, SharedPreferences store, int maxAttempts) {
        this.requests = requests;
        this.store = store;
        this.maxAttempts = maxAttempts;
    }

    public final Object initConfig(String appKey, MediationInfo mediationInfo, MetricsRecorder recorder, boolean useStored, Continuation completion) {
        InitConfigContinuation frame;
        // A set top bit in label marks this method's own frame being resumed; clearing it gives
        // the step.
        if (completion instanceof InitConfigContinuation && (((InitConfigContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (InitConfigContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InitConfigContinuation(this, BaseContinuation.of(completion));
        }
        Object answer;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.resumeResult);
                // The arguments go into the frame's slots so the loop can read them after a
                // resume. The key is init_config_ followed by the app key.
                frame.payload = appKey;
                frame.value = mediationInfo;
                frame.store = recorder;
                frame.key = "init_config_" + appKey;
                frame.flag = useStored;
                frame.index = 0;
                frame.limit = maxAttempts;
                answer = null;
                break;
            case 1:
                ResultKt.throwOnFailure(frame.resumeResult);
                // A resumed attempt is counted here, as a finished one is counted after the loop
                // call, so index always equals the attempts made.
                answer = frame.resumeResult;
                frame.index++;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Stops at the first non-null config or after limit attempts. Example: maxAttempts 3 with
        // two failures and then a success makes three requests, each recording its own
        // init_request report.
        while (answer == null && frame.index < frame.limit) {
            frame.label = 1;
            answer = requests.handleInit((String) frame.payload, (MediationInfo) frame.value, (MetricsRecorder) frame.store, frame);
            if (answer == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return answer;
            }
            frame.index++;
        }
        String key = (String) frame.key;
        if (answer != null) {
            // Only the raw text is stored, and apply writes it in the background; a later fallback
            // parses it again.
            store.edit().putString(key, ((ServiceConfig) answer).raw).apply();
            return answer;
        }
        frame.count = frame.index;
        Log.w("InitService", "Init failed after " + frame.count + " attempts");
        // With useStored false, or nothing stored under the key, the call gives null. The fallback
        // leaves requests.state at FAILED.
        String kept = frame.flag ? store.getString(key, null) : null;
        if (kept == null) {
            return null;
        }
        // Stored text that no longer parses gives null rather than an exception.
        try {
            return ServiceConfig.parse(kept);
        } catch (JSONException e) {
            return null;
        }
    }

    public final Object initMediation(String adUnitId, MetricsRecorder recorder, MediationInfo mediationInfo, Continuation completion) {
        InitMediationContinuation frame;
        if (completion instanceof InitMediationContinuation && (((InitMediationContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (InitMediationContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InitMediationContinuation(this, BaseContinuation.of(completion));
        }
        Object config;
        switch (frame.label) {
            case 0:
                ResultKt.throwOnFailure(frame.resumeResult);
                frame.adUnitId = adUnitId;
                frame.service = this;
                frame.recorder = recorder;
                frame.mediationInfo = mediationInfo;
                frame.label = 1;
                // The ad unit id is passed as the app key, so both the request body and the store
                // key use it; the stored fallback is always on.
                config = initConfig(adUnitId, mediationInfo, recorder, true, frame);
                if (config == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return config;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(frame.resumeResult);
                config = frame.resumeResult;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // mediationInfo must be non-null, since its name is read for this log line.
        Log.d("InitService", "Mediation " + frame.mediationInfo.getName() + " init for " + frame.adUnitId + ": " + (config != null));
        return config;
    }

    public final Object initRecorder(MetricsRecorder recorder, ServiceConfig config, Continuation completion) {
        InitRecorderContinuation frame;
        if (completion instanceof InitRecorderContinuation && (((InitRecorderContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            frame = (InitRecorderContinuation) completion;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new InitRecorderContinuation(this, BaseContinuation.of(completion));
        }
        Object accepted;
        switch (frame.label) {
            case 0: {
                ResultKt.throwOnFailure(frame.resumeResult);
                // Without a config or its metrics block, nothing is sent or timed and the result
                // is false.
                if (config == null || config.metrics == null) {
                    return Boolean.FALSE;
                }
                String url = config.metrics.getReportingUrl();
                String body = recorder.drainJson();
                frame.recorder = recorder;
                // The report is started here and kept in the frame, because the recorder argument
                // is gone after a resume.
                frame.metrics = recorder.start("metrics_send");
                frame.label = 1;
                // Posted on the IO dispatcher; an unreachable server gives false, just as a
                // refusal does.
                accepted = BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> EventService.postIfReachable(url, body), frame);
                if (accepted == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return accepted;
                }
                break;
            }
            case 1:
                ResultKt.throwOnFailure(frame.resumeResult);
                accepted = frame.resumeResult;
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The send step itself goes out with the next send.
        MetricsReport report = frame.metrics;
        // stop takes the accepted flag, so a refused or unreachable send is recorded as a failed
        // step.
        report.stop((Boolean) accepted);
        frame.recorder.record(report);
        return accepted;
    }
}
