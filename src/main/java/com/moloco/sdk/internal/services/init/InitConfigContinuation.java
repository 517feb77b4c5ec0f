/*
 * Keeps the state of a suspended InitService.initConfig call. This covers two FailureHolder
 * requests, the index, count and limit counters, a flag and several untyped slots, alongside the
 * resume result and label. invokeSuspend calls initConfig again with this object.
 */
package com.moloco.sdk.internal.services.init;

import unnamed.BaseContinuation;
import unnamed.FailureHolder;

public final class InitConfigContinuation extends BaseContinuation {
    public FailureHolder secondRequest;
    public boolean flag;
    public int index;
    public Object payload;
    public FailureHolder firstRequest;
    public int count;
    public final InitService this$0;
    public Object store;
    public Object key;
    public int limit;
    public Object resumeResult;
    public int label;
    public Object value;

    public InitConfigContinuation(InitService outer, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Integer.MIN_VALUE adds the sign bit, so for example label 3 becomes -2147483645.
        this.label |= Integer.MIN_VALUE;
        // The nulls and false stand in for the call's arguments.
        return this.this$0.initConfig(null, null, null, false, this);
    }
}
