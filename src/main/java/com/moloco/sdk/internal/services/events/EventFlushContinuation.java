/*
 * Carries the saved state of a suspended EventService.flushEvent call, with slots for an event
 * name, the resume result and a label, and re-enters flushEvent with itself on resume.
 */
package com.moloco.sdk.internal.services.events;

import unnamed.BaseContinuation;

public final class EventFlushContinuation extends BaseContinuation {
    public String eventName;
    public final EventService this$0;
    public Object resumeResult;
    public int label;

    public EventFlushContinuation(EventService outer, BaseContinuation continuation) {
        super(continuation);
        this.this$0 = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resumeResult = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so a label of 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L and nulls instead of real arguments, with this object as the continuation.
        return this.this$0.flushEvent(0L, null, null, this);
    }
}
