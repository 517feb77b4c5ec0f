package com.moloco.sdk.internal.publisher.nativead.parser;

import com.facebook.appevents.o;

import java.util.List;

import unnamed.BaseContinuation;
import unnamed.Continuation;

/**
 * Resumes the static o.i: on resume it records the value, sets the sign bit of stateFlags and
 * calls o.i again with itself, returning the result unwrapped.
 */
public final class ParseListContinuation extends BaseContinuation {
    public long timeoutMs;
    public Object source;
    /**
     * The timeout, source and items fields are public and are not assigned in this class.
     */
    public List items;
    public Object result;
    public int stateFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return o.i(null, null, 0L, this);
    }

    public ParseListContinuation(Continuation continuation) {
        super(continuation);
    }
}
