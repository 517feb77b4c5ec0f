/*
 * Resumes the static NativeAdLoader.prepare. It records the resumed value, sets the sign bit of
 * stateFlags and calls prepare again with itself as the continuation. The suspension marker passes
 * through unchanged, while a finished value is wrapped in AgeResult.
 */
package com.moloco.sdk.internal.publisher.nativead;

import unnamed.AgeResult;
import unnamed.BaseContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PrepareContinuation extends BaseContinuation {
    public Object firstArg;
    public Object secondArg;
    public Object result;
    public int stateFlags;
    public final NativeAdLoader loader;

    public PrepareContinuation(NativeAdLoader loader, BaseContinuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        // The loader is passed explicitly, because prepare is static and needs the instance this
        // continuation belongs to.
        Object prepared = NativeAdLoader.prepare(this.loader, null, null, null, this);
        if (prepared == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return prepared;
        }
        return new AgeResult(prepared);
    }
}
