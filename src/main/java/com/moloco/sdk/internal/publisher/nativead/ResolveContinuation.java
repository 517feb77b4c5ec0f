/*
 * Resumes the loader's resolve. It stores the resumed value, sets the sign bit of stateFlags and
 * re-enters resolve with itself. It returns the suspension marker untouched and wraps any other
 * result in AgeResult.
 */
package com.moloco.sdk.internal.publisher.nativead;

import unnamed.AgeResult;
import unnamed.BaseContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResolveContinuation extends BaseContinuation {
    public Object result;
    public int stateFlags;
    public final NativeAdLoader loader;

    public ResolveContinuation(NativeAdLoader loader, BaseContinuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        Object resolved = this.loader.resolve(null, null, null, this);
        if (resolved == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return resolved;
        }
        return new AgeResult(resolved);
    }
}
