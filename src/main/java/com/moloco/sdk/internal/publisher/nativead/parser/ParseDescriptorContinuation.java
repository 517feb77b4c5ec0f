/*
 * Resumes the static o.v: it stores the resumed value, sets the sign bit of stateFlags and calls
 * o.v with itself as the continuation, returning that value directly.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import com.facebook.appevents.o;
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdDescriptor;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastParser;

import unnamed.BaseContinuation;
import unnamed.Continuation;

public final class ParseDescriptorContinuation extends BaseContinuation {
    /**
     * The descriptor, parser and delay fields are public and are not written anywhere in this
     * class.
     */
    public NativeAdDescriptor descriptor;
    public VastParser vastParser;
    public long delayMs;
    public Object result;
    public int stateFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return o.v(null, null, 0L, this);
    }

    public ParseDescriptorContinuation(Continuation continuation) {
        super(continuation);
    }
}
