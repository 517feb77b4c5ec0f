/*
 * Resumes the loader's static create function. On resume it stores the incoming value, marks
 * stateFlags and calls create again with itself as the continuation. A suspension marker is
 * returned unchanged; any other return value is wrapped in AgeResult for the caller.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.acm.MetricsReport;
import com.moloco.sdk.internal.publisher.AdLoadListener;

import unnamed.AgeResult;
import unnamed.BaseContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CreateContinuation extends BaseContinuation {
    public Object pendingState;
    public MetricsReport acmEvent;
    public AdLoadListener publisherContext;
    public Object result;
    public int stateFlags;
    public final NativeAdLoader loader;

    public CreateContinuation(NativeAdLoader loader, BaseContinuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of
        // stateFlags as they were.
        this.stateFlags |= Integer.MIN_VALUE;
        Object created = NativeAdLoader.create(this.loader, null, null, null, this);
        // The suspension marker must pass up unwrapped, because wrapping it would hide from the
        // caller that work is still pending.
        if (created == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return created;
        }
        return new AgeResult(created);
    }
}
