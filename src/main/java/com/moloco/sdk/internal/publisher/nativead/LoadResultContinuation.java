/*
 * Resumes the loader's loadResult call. On resume it saves the incoming value, sets the sign bit
 * of stateFlags and calls loadResult again with itself. A suspension marker is returned as is, and
 * any other value is wrapped in AgeResult.
 */
package com.moloco.sdk.internal.publisher.nativead;

import com.moloco.sdk.internal.ortb.model.ResponseExt;
import com.moloco.sdk.internal.publisher.AdLoadListener;

import unnamed.AgeResult;
import unnamed.BaseContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadResultContinuation extends BaseContinuation {
    public Object pendingValue;
    public ResponseExt bidResponse;
    public AdLoadListener publisherContext;
    public Object result;
    public int stateFlags;
    public final NativeAdLoader loader;

    public LoadResultContinuation(NativeAdLoader loader, BaseContinuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added here; the other bits of stateFlags keep their values.
        this.stateFlags |= Integer.MIN_VALUE;
        Object loaded = this.loader.loadResult(null, null, null, 0L, this);
        // This is an identity check against the singleton marker, so only that exact object counts
        // as suspended.
        if (loaded == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loaded;
        }
        return new AgeResult(loaded);
    }
}
