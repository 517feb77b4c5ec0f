/*
 * Stores the state of a suspended EventService.sendEvents call: owner, request, response and
 * result values, a start time and an adapter, plus the resume result and label. invokeSuspend
 * re-enters sendEvents with this object.
 */
package com.moloco.sdk.internal.services.events;

import com.facebook.appevents.o;
import com.moloco.sdk.NetworkResult;

import unnamed.BaseContinuation;

public final class EventSendContinuation extends BaseContinuation {
    public EventService owner;
    public NetworkResult request;
    public NetworkResult response;
    public long startTime;
    public o adapter;
    public final EventService this$0;
    public Object resumeResult;
    public NetworkResult result;
    public int label;

    public EventSendContinuation(EventService outer, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // Sets the sign bit of label while leaving its low bits as they were.
        this.label |= Integer.MIN_VALUE;
        // Only the continuation carries information here, since the other arguments are 0L and
        // null.
        return this.this$0.sendEvents(0L, null, this);
    }
}
