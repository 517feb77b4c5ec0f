/*
 * Holds the state of a suspended InitRequestService.handleInit call: service state, recorder,
 * metrics report, input, config, ServiceConfig and a service reference, plus the resume result and
 * label. invokeSuspend re-enters handleInit with this object.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricsReport;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.services.ServiceConfig;
import com.moloco.sdk.internal.services.ServiceState;

import unnamed.BaseContinuation;

public final class InitServiceContinuation extends BaseContinuation {
    public ServiceState state;
    public MetricsRecorder recorder;
    public Object input;
    public MetricsReport metrics;
    public Object config;
    public InitRequestService service;
    /**
     * The outer InitRequestService that handleInit is invoked on.
     */
    public final InitRequestService this$0;
    public ServiceConfig serviceConfig;
    public Object resumeResult;
    public int label;

    public InitServiceContinuation(InitRequestService outer, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sets the sign bit of label, for example 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleInit(null, null, null, this);
    }
}
