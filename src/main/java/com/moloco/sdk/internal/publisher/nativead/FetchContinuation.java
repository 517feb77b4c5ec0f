/*
 * Resumes the loader's fetch: it stores the resumed value, sets the sign bit of stateFlags and
 * calls fetch again with itself, returning fetch's result without wrapping it.
 */
package com.moloco.sdk.internal.publisher.nativead;

import unnamed.BaseContinuation;

public final class FetchContinuation extends BaseContinuation {
    public Object result;
    public int stateFlags;
    public final NativeAdLoader loader;

    public FetchContinuation(NativeAdLoader loader, BaseContinuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.loader.fetch(null, 0L, this);
    }
}
