/*
 * Stores the state of a suspended InitService.initRecorder call, namely a metrics recorder and a
 * MetricsReport together with the resume result and label. invokeSuspend calls initRecorder again
 * with this object.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricsReport;
import com.moloco.sdk.acm.recorder.MetricsRecorder;

import unnamed.BaseContinuation;

public final class InitRecorderContinuation extends BaseContinuation {
    public MetricsRecorder recorder;
    public final InitService this$0;
    public Object resumeResult;
    public MetricsReport metrics;
    public int label;

    public InitRecorderContinuation(InitService outer, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // The sign bit is ORed in and the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initRecorder(null, null, this);
    }
}
