/*
 * Holds the saved state of a suspended VastLoader.load call. When resumed, invokeSuspend stores
 * the incoming result, sets the sign bit of label, and calls load again with a null first argument
 * and this object. The two FailureHolder fields and label are the values carried across suspension
 * points.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import unnamed.BaseContinuation;
import unnamed.Continuation2;
import unnamed.FailureHolder;

public final class SuspendingContinuation extends BaseContinuation {
    public FailureHolder firstState;

    public FailureHolder secondState;

    public int label;

    public Object result;

    /**
     * @param continuation The continuation to wrap
     */
    public SuspendingContinuation(Continuation2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only the top bit, so the lower bits of label stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return VastLoader.load(null, this);
    }
}
