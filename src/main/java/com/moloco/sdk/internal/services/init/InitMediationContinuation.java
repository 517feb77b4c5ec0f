/*
 * Holds the state of a suspended InitService.initMediation call: ad unit id, service, metrics
 * recorder and MediationInfo, plus the resume result and label. invokeSuspend re-enters
 * initMediation with this object.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.publisher.MediationInfo;

import unnamed.BaseContinuation;

public final class InitMediationContinuation extends BaseContinuation {
    public String adUnitId;
    public InitService service;
    public MetricsRecorder recorder;
    public MediationInfo mediationInfo;
    public final InitService this$0;
    public Object resumeResult;
    public int label;

    public InitMediationContinuation(InitService outer, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Marks label with the sign bit while keeping the low bits.
        this.label |= Integer.MIN_VALUE;
        // Passes three nulls in place of arguments, with this as the continuation.
        return this.this$0.initMediation(null, null, null, this);
    }
}
