package com.moloco.sdk.internal.publisher.nativead.parser;

import com.facebook.appevents.o;
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdModel;

import unnamed.BaseContinuation;
import unnamed.Continuation;

/**
 * Resumes the static o.u by storing the resumed value, setting the sign bit of stateFlags and
 * calling o.u with itself, returning its value directly.
 */
public final class ParseModelContinuation extends BaseContinuation {
    /**
     * The model field is public and is not set by this class.
     */
    public NativeAdModel model;
    public Object result;
    public int stateFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return o.u(null, null, this);
    }

    public ParseModelContinuation(Continuation continuation) {
        super(continuation);
    }
}
